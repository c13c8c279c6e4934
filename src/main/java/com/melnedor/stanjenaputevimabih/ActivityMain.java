/*
 * Main screen with a list of sections, a frame that holds a map fragment, and a bottom banner ad.
 * ActivityBase.onCreate calls getLayoutResId and then init, which sets up the toolbar, the ad and
 * the list, then loads the first map. Picking a list row stores its position in selected, rebuilds
 * the options menu for that section and swaps the fragment in frame_map. Menu item 0 opens the
 * about screen and item 1 toggles the map fragment's filter drawer.
 */
package com.melnedor.stanjenaputevimabih;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.MapsInitializer;
import com.melnedor.stanjenaputevimabih.adapters.AdapterSections;

public class ActivityMain extends ActivityBase implements MenuItem.OnMenuItemClickListener, AdapterView.OnItemClickListener {

    private AdView adView;
    private AdapterSections adapterSections;
    private int selected;
    private EasyTracker easyTracker;

    private FrameLayout frameMap;

    private FragmentMap fragmentMap;

    @Override
    protected int getLayoutResId() {
        // getLayoutResId runs before setContentView in ActivityBase.onCreate, so Maps is
        // initialized before the layout is inflated. A failure is only printed, and the layout is
        // still returned.
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_main;
    }

    /**
     * Returns true only when Play Services reports SUCCESS. Otherwise it shows the recovery dialog
     * with request code 1 if the error is user recoverable, or closes the activity, and it returns
     * false so no map fragment is added.
     */
    private boolean checkPlayServices() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if(status != ConnectionResult.SUCCESS) {
            if(GooglePlayServicesUtil.isUserRecoverableError(status)) {
                GooglePlayServicesUtil.getErrorDialog(status, this,
                        1).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        frameMap = (FrameLayout) findViewById(R.id.frame_map);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_launcher);

        //ADS
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        // The banner is built in code, added to the ads_bottom frame, and started with a plain
        // request; its pause, resume and destroy calls are forwarded below.
        FrameLayout layout = (FrameLayout) findViewById(R.id.ads_bottom);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ListView listSections = (ListView) findViewById(R.id.list_sections);
        adapterSections = new AdapterSections(this, getResources().getStringArray(R.array.sections));
        listSections.setAdapter(adapterSections);
        listSections.setOnItemClickListener(this);

        // Section 0's map is shown first, matching selected's initial value of 0.
        loadMap();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu depends on the section picked last, and invalidateOptionsMenu in onItemClick
        // makes this run again. Item ids 0 and 1 are the ones onMenuItemClick checks, and getItem
        // takes the index in the order items were added. Any other section gets no items.
        switch (selected) {
            case 0:
                menu.add(0, 0, 0, getResources().getString(R.string.show_about)).setIcon(R.drawable.ic_action_action_about).setOnMenuItemClickListener(this).setVisible(true);
                MenuItemCompat.setShowAsAction(menu.getItem(0), MenuItem.SHOW_AS_ACTION_ALWAYS);
                menu.add(0, 1, 0, getResources().getString(R.string.filter)).setIcon(R.drawable.ic_action_content_filter_list).setOnMenuItemClickListener(this).setVisible(true);
                MenuItemCompat.setShowAsAction(menu.getItem(1), MenuItem.SHOW_AS_ACTION_ALWAYS);
                break;
            case 1:
                menu.add(0, 0, 0, getResources().getString(R.string.show_about)).setIcon(R.drawable.ic_action_content_filter_list).setOnMenuItemClickListener(this).setVisible(true);
                MenuItemCompat.setShowAsAction(menu.getItem(0), MenuItem.SHOW_AS_ACTION_ALWAYS);
                break;
            default:

                break;
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 1) {
            // This tag must equal the one used in loadMap's replace call. There is no fragment when
            // checkPlayServices stopped loadMap.
            FragmentMap fragmentMap = (FragmentMap) fragmentManager.findFragmentByTag("fragmentTag");
            if (fragmentMap != null)
                fragmentMap.toggleDrawer();

        } else if (menuItem.getItemId() == 0) {
            Intent myIntent = new Intent(ActivityMain.this, ActivityAbout.class);
            startActivity(myIntent);
        }

        // Returning false lets the click also reach onOptionsItemSelected, which passes ids 0 and
        // 1 on to the framework.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics start and stop are paired with onStart and onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    private void loadMap() {
        if (checkPlayServices()) {
            fragmentMap = new FragmentMap();
            // replace removes whatever fragment frame_map holds, so the two maps never share the
            // frame. The tag is what onMenuItemClick looks up.
            fragmentManager.beginTransaction().replace(R.id.frame_map, fragmentMap, "fragmentTag").commit();
        }
    }

    private void loadBihamkMap() {
        if (checkPlayServices()) {
            fragmentManager.beginTransaction().replace(R.id.frame_map, new FragmentBihamkMap(), "fragmentBihamkTag").commit();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d("LOOOG", "KLIK" + position);
        selected = position;

        invalidateOptionsMenu();

        // Positions other than 0 and 1 only change selected and the menu; the shown map stays.
        switch (position) {
            case 0:
                loadMap();
                break;
            case 1:
                loadBihamkMap();
                break;
        }
    }

}
