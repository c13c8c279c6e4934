/*
 * Shows markers on an embedded map, each with a custom info window, plus a right-side drawer of
 * six type filters. initView sets up the MapView and drawer, then gets markers either from
 * LoadBihamkMarkersHandler, whose result arrives in onBihamkMarkersGet, or, offline, from the
 * local database. addMarkers replaces all markers and fills hashMap, which getInfoWindow reads to
 * build the view for a tapped marker. Closing the drawer reads the filter flags, reloads all
 * locations from the database, filters them by type and redraws.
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
import com.melnedor.stanjenaputevimabih.handlers.LoadBihamkMarkersHandler;
import com.melnedor.stanjenaputevimabih.items.ItemBihamkMarker;
import com.melnedor.stanjenaputevimabih.items.ItemMarker;
import com.melnedor.stanjenaputevimabih.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentBihamkMap extends FragmentBase implements GoogleMap.InfoWindowAdapter, LoadBihamkMarkersHandler.OnBihamkMarkersResponseListener, DrawerLayout.DrawerListener {

    public static String KEY_MARKERS = "markers";

    private GoogleMap myMap;
    private MapView mMapView;
    private View infoWindowView;

    /**
     * Starting camera target; initView moves here and then zooms to level 7.
     */
    private LatLng mapCentar = new LatLng(44.2082884, 17.5468081);

    private DrawerLayout drawerLayout;
    private View drawerNavigation;

    private AdapterTypes adapterFilter;

    /**
     * One flag per marker type, at index vrstaZnaka - 1. It is shared with adapterFilter, whose
     * getList hands the list back when the drawer closes.
     */
    private ArrayList<Boolean> filter;

    private MyDataSource myDataSource;

    /**
     * Maps each marker on the map to its item so getInfoWindow can find the data. addMarkers
     * clears and refills it together with the map.
     */
    private HashMap<Marker, ItemMarker> hashMap = new HashMap<Marker, ItemMarker>();
    /**
     * Last list passed to addMarkers, or the database list read offline in initView.
     */
    ArrayList<ItemMarker> markers;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mMapView = (MapView) rootView.findViewById(R.id.map);
        // A MapView needs its lifecycle calls forwarded. onResume is called here right away so the
        // map starts drawing, and again on each resume.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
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

        // The center is set at once and the zoom animates from there, so the camera ends on
        // mapCentar at zoom 7.
        myMap.moveCamera(center);
        myMap.animateCamera(zoom);

        myMap.setInfoWindowAdapter(this);

        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        drawerNavigation = rootView.findViewById(R.id.navigation_drawer);
        drawerLayout.setDrawerListener(this);
        // Swiping cannot open the drawer. toggleDrawer opens and closes it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ListView listFilter = (ListView) rootView.findViewById(R.id.list_subtypes);
        adapterFilter = new AdapterTypes(getActivity());
        listFilter.setAdapter(adapterFilter);

        //PRAVLA LISTA FILTERA U MAPI
        filter = new ArrayList<Boolean>(6);

        for (int i = 0; i < 6 ; i ++) {
            filter.add(false);
        }

        adapterFilter.setList(filter);

        // Online, markers come from the handler and arrive later through onBihamkMarkersGet.
        // Offline, the locations stored in the database are drawn at once.
        if (Utils.isNetworkAvailable(getActivity())) {

            new LoadBihamkMarkersHandler(getActivity(), this).get();

        } else {

            myDataSource = new MyDataSource(getActivity());
            myDataSource.open();
            markers = myDataSource.getAllLocations();
            myDataSource.close();
            // An empty database with no network leaves nothing to show. A dialog that cannot be
            // cancelled then offers to restart the activity with the same intent or to close it.
            if (markers.size() > 0)
                addMarkers(markers);
            else {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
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

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setCancelable(false);
                builder.setMessage(getResources().getString(R.string.first_time_need_net_connection))
                        .setPositiveButton(getResources().getString(R.string.try_again), dialogClickListener)
                        .setNegativeButton(getResources().getString(R.string.close), dialogClickListener)
                        .show();

            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow returns a whole view, and the Maps API only asks for contents when that
        // returns null.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker must come from addMarkers, since its item is read from hashMap; a new view is
        // inflated on every call.
        ItemMarker itemMarker = hashMap.get(marker);

        infoWindowView = getActivity().getLayoutInflater().inflate(R.layout.map_info_window, null);
        TextView note = (TextView) infoWindowView.findViewById(R.id.text_info_title);
        TextView date = (TextView) infoWindowView.findViewById(R.id.text_info_date);
        TextView putTitle = (TextView) infoWindowView.findViewById(R.id.text_info_put_title);
        TextView putValue = (TextView) infoWindowView.findViewById(R.id.text_info_put_value);
        TextView putniPravacValue = (TextView) infoWindowView.findViewById(R.id.text_info_putni_pravac_value);
        TextView mjestoValue = (TextView) infoWindowView.findViewById(R.id.text_info_mjesto_value);
        TextView snippet = (TextView) infoWindowView.findViewById(R.id.text_info_snippet);

        note.setText(Utils.getCategoryFromVrstaZnaka(itemMarker.getVrstaZnaka()));
        date.setText("(" + itemMarker.getDatumAzuriranja() + ")");
        putTitle.setText(Utils.getVrstaPuta(itemMarker.getVrstaPuta()));
        putValue.setText(itemMarker.getPutnaOznaka());
        // A value under 10 characters hides its row. A 4-character putniPravac hides
        // layout_info_putni_pravac, while a 12-character one is shown. The same rule applies to
        // mjesto and napomena below.
        if (itemMarker.getPutniPravac().length() < 10)
            infoWindowView.findViewById(R.id.layout_info_putni_pravac).setVisibility(View.GONE);
        else {
            infoWindowView.findViewById(R.id.layout_info_putni_pravac).setVisibility(View.VISIBLE);
            putniPravacValue.setText(itemMarker.getPutniPravac());
        }

        if (itemMarker.getMjesto().length() < 10)
            infoWindowView.findViewById(R.id.layout_info_mjesto).setVisibility(View.GONE);
        else {
            infoWindowView.findViewById(R.id.layout_info_mjesto).setVisibility(View.VISIBLE);
            mjestoValue.setText(itemMarker.getMjesto());
        }

        if (itemMarker.getNapomena().length() < 10)
            snippet.setVisibility(View.GONE);
        else {
            snippet.setVisibility(View.VISIBLE);
            snippet.setText(itemMarker.getNapomena());
        }


        return infoWindowView;
    }

    public void addMarkers(ArrayList<ItemMarker> markers) {
        this.markers = markers;
        // clear removes all earlier markers and their entries first, so only the passed list is
        // shown. Each new marker is mapped to its item for getInfoWindow.
        myMap.clear();
        hashMap.clear();
        Marker marker;

        for (ItemMarker markerItem : markers) {
            // The title is the category string for vrstaZnaka, and the icon is chosen from the
            // same type.
            marker = myMap.addMarker(new MarkerOptions()
                    .position(new LatLng(markerItem.getLat(), markerItem.getLng()))
                    .title(getResources().getString(Utils.getCategoryFromVrstaZnaka(markerItem.getVrstaZnaka())))
                    .snippet(markerItem.getNapomena())
                    .icon(BitmapDescriptorFactory.fromResource(Utils.getImageFromVrstaZnaka(markerItem.getVrstaZnaka()))));
            hashMap.put(marker, markerItem);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Moving the drawer to the end of the child list makes it draw after, and so above, the
        // map while it slides.
        drawerLayout.bringChildToFront(drawerNavigation);
        drawerLayout.requestLayout();
    }

    @Override
    public void onDrawerOpened(View drawerView) {}

    @Override
    public void onDrawerClosed(View drawerView) {

        // Each close re-reads all stored locations and applies the current flags. The map then
        // shows the database list even when the markers first came from the network.
        filter = adapterFilter.getList();

        myDataSource = new MyDataSource(getActivity());
        myDataSource.open();
        ArrayList<ItemMarker> listOfMarkers = myDataSource.getAllLocations();
        myDataSource.close();
        ArrayList<ItemMarker> listOfFilteredMarkers = filterMarkers(filter, listOfMarkers);
        addMarkers(listOfFilteredMarkers);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Returns list unchanged when no flag is set. Otherwise it keeps markers whose flag at
     * vrstaZnaka - 1 is true. With flags [false, true, false, false, false, false], a type 2
     * marker reads index 1 and is kept, while a type 1 marker is dropped. Types must be 1 to 6, or
     * get throws IndexOutOfBoundsException.
     */
    private ArrayList<ItemMarker> filterMarkers(ArrayList<Boolean> filter, ArrayList<ItemMarker> list) {

        ArrayList<ItemMarker> temp = new ArrayList<ItemMarker>();

        if (filter.indexOf(true) != -1) {

            for (ItemMarker marker : list) {
                if (filter.get(marker.getVrstaZnaka() - 1))
                    temp.add(marker);
            }

            list = temp;
        }

        return list;
    }

    /**
     * The drawer is locked closed, so this is how it opens. Closing it fires onDrawerClosed and so
     * the refilter.
     */
    public void toggleDrawer(){
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
            drawerLayout.closeDrawer(Gravity.RIGHT);
        else
            drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onBihamkMarkersGet(ArrayList<ItemBihamkMarker> listOfMarkers) {
        // The copy widens the list type to ItemMarker for addMarkers; the response replaces every
        // marker on the map.
        addMarkers(new ArrayList<ItemMarker>(listOfMarkers));
    }

}
