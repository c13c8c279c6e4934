/*
 * Shows markers on a Google map and lets the user filter them by category number (getVrstaZnaka)
 * from a drawer on the right edge. initView sets up the map, the drawer and a six-entry filter
 * list shared with AdapterTypes. With a network it asks LoadMarkersHandler for markers, and the
 * onMarkersGet callback stores them in MyDataSource and draws them; without a network it draws the
 * stored ones. addMarkers redraws the map and refills hashMap, which getInfoWindow reads to build
 * a tapped marker's window. Closing the drawer reloads the stored markers and draws only the
 * checked categories.
 */
package com.melnedor.stanjenaputevimabih;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melnedor.stanjenaputevimabih.adapters.AdapterTypes;
import com.melnedor.stanjenaputevimabih.database.MyDataSource;
import com.melnedor.stanjenaputevimabih.handlers.LoadMarkersHandler;
import com.melnedor.stanjenaputevimabih.items.ItemMarker;
import com.melnedor.stanjenaputevimabih.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentMap extends FragmentBase implements
		GoogleMap.InfoWindowAdapter, LoadMarkersHandler.OnMarkersResponseListener, DrawerLayout.DrawerListener
{

	/**
	 * Taken from mMapView in initView; every drawing call goes through it, so initView must run
	 * before addMarkers or the callbacks.
	 */
	private GoogleMap myMap;

	/**
	 * MapView does not follow the fragment lifecycle by itself, so onResume, onPause and onDestroy
	 * below forward it.
	 */
	private MapView mMapView;

	/**
	 * Initial camera target; initView centres on it and then zooms to level 7.
	 */
	private LatLng mapCentar = new LatLng(44.2082884, 17.5468081);

	private MyDataSource myDataSource;
	/**
	 * Holds the list last passed to addMarkers, or the offline list read in initView.
	 */
	ArrayList<ItemMarker> markers;

	/**
	 * Links each map Marker to the item it was built from, so getInfoWindow can find the data
	 * behind a tapped marker.
	 */
	private HashMap<Marker, ItemMarker> hashMap = new HashMap<Marker, ItemMarker>();

	private View infoWindowView;

	private AdapterTypes adapterFilter;

	public static String KEY_MARKERS = "markers";

	private DrawerLayout drawerLayout;
	private View drawerNavigation;

	/**
	 * One flag per category at index getVrstaZnaka() - 1; adapterFilter holds this same list
	 * object and flips its entries in place.
	 */
	private ArrayList<Boolean> filter;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_map;
	}

	@Override
	protected void initView(View contentView, Bundle savedInstanceState)
	{
		mMapView = (MapView) contentView.findViewById(R.id.map);
		// The MapView needs onCreate and onResume before its map is used, and the map is
		// configured later in this same method.
		mMapView.onCreate(savedInstanceState);
		mMapView.onResume();

		// Initializes the Maps library so CameraUpdateFactory and BitmapDescriptorFactory can be
		// used below.
		MapsInitializer.initialize(getActivity());

		myMap = mMapView.getMap();
		myMap.setMyLocationEnabled(true);
		myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		myMap.getUiSettings().setZoomControlsEnabled(false);
		myMap.getUiSettings().setCompassEnabled(true);
		myMap.getUiSettings().setMyLocationButtonEnabled(true);
		myMap.getUiSettings().setAllGesturesEnabled(true);
		myMap.getUiSettings().setRotateGesturesEnabled(true);
		myMap.getUiSettings().setScrollGesturesEnabled(true);
		myMap.getUiSettings().setTiltGesturesEnabled(true);
		myMap.getUiSettings().setZoomGesturesEnabled(true);

		CameraUpdate center = CameraUpdateFactory.newLatLng(mapCentar);
		CameraUpdate zoom = CameraUpdateFactory.zoomTo(7f);

		// The centre is applied at once and only the zoom is animated.
		myMap.moveCamera(center);
		myMap.animateCamera(zoom);

		// Makes getInfoWindow build the window for any tapped marker.
		myMap.setInfoWindowAdapter(this);
		
		drawerLayout = (DrawerLayout) contentView.findViewById(R.id.drawer_layout);
		drawerNavigation = contentView.findViewById(R.id.navigation_drawer);
		drawerLayout.setDrawerListener(this);
		// Swiping cannot open the drawer. toggleDrawer still opens and closes it from code.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		
		ListView listFilter = (ListView) contentView.findViewById(R.id.list_subtypes);
		adapterFilter = new AdapterTypes(getActivity());
		listFilter.setAdapter(adapterFilter);
		
		// All six flags start false, so no row is checked and filterMarkers passes every marker
		// through.
		filter = new ArrayList<Boolean>(6);
		for(int i = 0; i < 6; i ++)
			filter.add(false);
		
		// The adapter keeps this reference rather than a copy, so drawer taps change filter
		// directly.
		adapterFilter.setList(filter);

		// Online, the markers arrive later through onMarkersGet; offline, the copy stored by an
		// earlier onMarkersGet is drawn at once.
		if (Utils.isNetworkAvailable(getActivity()))
		{
			new LoadMarkersHandler(getActivity(), this).get();
		} else
		{
			myDataSource = new MyDataSource(getActivity());
			myDataSource.open();
			markers = myDataSource.getAllLocations();
			myDataSource.close();
			// An empty store means nothing was ever saved, so the user must retry or leave.
			if (markers.size() > 0)
			{
				addMarkers(markers);
			} else
			{
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						switch (which)
						{
						case DialogInterface.BUTTON_POSITIVE:
							// Retry restarts the activity with its own intent, which runs initView
							// again and rechecks the network.
							Intent intent = getActivity().getIntent();
							getActivity().finish();
							startActivity(intent);
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							getActivity().finish();
							break;
						}
					}
				};

				// Not cancelable, so the dialog closes only through one of its two buttons.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity()).setCancelable(false);
				builder.setMessage(
						getResources().getString(
								R.string.first_time_need_net_connection))
						.setPositiveButton(
								getResources().getString(R.string.try_again),
								dialogClickListener)
						.setNegativeButton(
								getResources().getString(R.string.close),
								dialogClickListener).show();
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause()
	{
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		mMapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * GoogleMap asks for this only when getInfoWindow returns null, and getInfoWindow below
	 * returns an inflated view on every call.
	 */
	@Override
	public View getInfoContents(Marker marker)
	{
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker)
	{
		// Each Marker on the map comes from addMarkers, which puts it in hashMap, so the lookup
		// finds its item.
		ItemMarker itemMarker = hashMap.get(marker);

		infoWindowView = getActivity().getLayoutInflater().inflate(
				R.layout.map_info_window, null);

		TextView note = (TextView) infoWindowView
				.findViewById(R.id.text_info_title);
		TextView date = (TextView) infoWindowView
				.findViewById(R.id.text_info_date);
		TextView putTitle = (TextView) infoWindowView
				.findViewById(R.id.text_info_put_title);
		TextView putValue = (TextView) infoWindowView
				.findViewById(R.id.text_info_put_value);
		TextView putniPravacValue = (TextView) infoWindowView
				.findViewById(R.id.text_info_putni_pravac_value);
		TextView mjestoValue = (TextView) infoWindowView
				.findViewById(R.id.text_info_mjesto_value);
		TextView snippet = (TextView) infoWindowView
				.findViewById(R.id.text_info_snippet);

		note.setText(Utils.getCategoryFromVrstaZnaka(itemMarker
				.getVrstaZnaka()));
		date.setText("(" + itemMarker.getDatumAzuriranja() + ")");
		putTitle.setText(Utils.getVrstaPuta(itemMarker.getVrstaPuta()));
		putValue.setText(itemMarker.getPutnaOznaka());
		// Values shorter than 10 characters hide their whole row: a 9-character value is hidden
		// and a 10-character one is shown. The same rule applies to mjesto and napomena below.
		if (itemMarker.getPutniPravac().length() < 10)
			infoWindowView.findViewById(R.id.layout_info_putni_pravac)
					.setVisibility(View.GONE);
		else
		{
			infoWindowView.findViewById(R.id.layout_info_putni_pravac)
					.setVisibility(View.VISIBLE);
			putniPravacValue.setText(itemMarker.getPutniPravac());
		}
		if (itemMarker.getMjesto().length() < 10)
			infoWindowView.findViewById(R.id.layout_info_mjesto)
					.setVisibility(View.GONE);
		else
		{
			infoWindowView.findViewById(R.id.layout_info_mjesto)
					.setVisibility(View.VISIBLE);
			mjestoValue.setText(itemMarker.getMjesto());
		}
		if (itemMarker.getNapomena().length() < 10)
			snippet.setVisibility(View.GONE);
		else
		{
			snippet.setVisibility(View.VISIBLE);
			snippet.setText(itemMarker.getNapomena());
		}

		return infoWindowView;
	}

	/**
	 * Replaces every marker with one per item, taking position from lat/lng, title and icon from
	 * the category number, and snippet from napomena.
	 */
	public void addMarkers(ArrayList<ItemMarker> markers)
	{
		this.markers = markers;

		// Removes every marker from the map and its entry before the new list is added.
		myMap.clear();
		hashMap.clear();

		for (ItemMarker markerItem : markers)
		{
			Marker marker = myMap.addMarker(new MarkerOptions()
					.position(
							new LatLng(markerItem.getLat(), markerItem
									.getLng()))
					.title(getResources().getString(
							Utils.getCategoryFromVrstaZnaka(markerItem
									.getVrstaZnaka())))
					.snippet(markerItem.getNapomena())
					.icon(BitmapDescriptorFactory.fromResource(Utils
							.getImageFromVrstaZnaka(markerItem.getVrstaZnaka()))));

			// Keyed by the Marker that addMarker returns, the same object getInfoWindow receives
			// later.
			hashMap.put(marker, markerItem);
		}

	}

	/**
	 * Stores the downloaded list first, so later offline starts and drawer filtering can read it,
	 * then draws all of it without applying the filter.
	 */
	@Override
	public void onMarkersGet(ArrayList<ItemMarker> listOfMarkers)
	{
		myDataSource = new MyDataSource(getActivity());
		myDataSource.open();
		myDataSource.addLocations(listOfMarkers);
		myDataSource.close();
		addMarkers(listOfMarkers);
	}
	
	/**
	 * Filtering runs only when the drawer closes, and it rereads the database rather than the
	 * network.
	 */
	@Override
	public void onDrawerClosed(View drawerView)
	{
		filter = adapterFilter.getList();
		myDataSource = new MyDataSource(getActivity());
		myDataSource.open();
		ArrayList<ItemMarker> listOfMarkers = myDataSource.getAllLocations();
		myDataSource.close();
		addMarkers(filterMarkers(filter, listOfMarkers));
	}

	@Override
	public void onDrawerOpened(View drawerView)
	{
		
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset)
	{
		
		// On every slide step this raises the drawer above the other children of the DrawerLayout,
		// such as the map, and lays them out again.
		drawerLayout.bringChildToFront(drawerNavigation);
		drawerLayout.requestLayout();
	}

	@Override
	public void onDrawerStateChanged(int newState)
	{
		
		
	}
	
	/**
	 * Keeps only the markers whose category flag is set. If no flag is set, it returns the given
	 * list itself. For example, flags [false, true, false, false, false, false] keep only items
	 * whose getVrstaZnaka() is 2.
	 */
	private ArrayList<ItemMarker> filterMarkers(ArrayList<Boolean> filter, ArrayList<ItemMarker> list)
	{
		ArrayList<ItemMarker> temp = new ArrayList<ItemMarker>();
		
		if(filter.indexOf(true) != -1)
		{
			for(ItemMarker marker: list)
			{
				// Category numbers run from 1 to 6 and map to indices 0 to 5; any other number
				// makes get throw.
				if(filter.get(marker.getVrstaZnaka() - 1))
					temp.add(marker);
			}
			
			list = temp;
		}
		
		return list;
	}

	/**
	 * Opens or closes the right-edge drawer from code, since initView locks swiping.
	 */
	public void toggleDrawer()
	{
		if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
			drawerLayout.closeDrawer(Gravity.RIGHT);
		else
			drawerLayout.openDrawer(Gravity.RIGHT);
	}
}
