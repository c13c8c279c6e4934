/*
 * Drives ActivityMain under Robolectric against the sample feeds that Host serves. Each test
 * starts a fresh activity in start(), which waits for the first feed answer, and keeps the toolbar
 * menu so its items can be fired by id. The tests cover the startup views, switching between the
 * two sections, the type filter drawer and the about screen.
 */
package com.melnedor.stanjenaputevimabih;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    private ActivityMain activity;
    private Menu menu;

    @Before
    public void start() throws Exception {
        Host.serve();
        activity = Host.start(ActivityMain.class);
        menu = ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getMenu();
    }

    @Test
    public void startsWithToolbarAdAndMap() {
        assertNotNull(((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getLogo());
        assertTrue(((ViewGroup) activity.findViewById(R.id.ads_bottom)).getChildAt(0) instanceof AdView);
        FragmentMap map = (FragmentMap) activity.getSupportFragmentManager().findFragmentByTag("fragmentTag");
        assertSame(activity.findViewById(R.id.frame_map), map.getView().getParent());
        // With the AMS RS map there are two menu items: about (id 0) and filter (id 1).
        assertEquals(2, menu.size());
    }

    @Test
    public void sectionsLoadTheirMapAndMenu() throws Exception {
        ListView sections = (ListView) activity.findViewById(R.id.list_sections);
        // Position 1 picks BIHAMK. Its map fragment replaces the AMS one and loads the page, so
        // two requests have now finished since start.
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        Host.awaitRequests(2);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_map) instanceof FragmentBihamkMap);
        assertEquals(asList("RADOVI NA PUTU", "ZASTOJ NA PUTU", "Zabrana saobraćaja"), Host.markerTitles(activity));
        assertEquals(1, menu.size());
        // The BIHAMK map has no filter, so item id 1 is gone and only about remains.
        assertNull(menu.findItem(1));

        sections.performItemClick(sections.getChildAt(0), 0, 0);
        // Going back to AMS RS brings a third request, which refills all six markers, and the
        // filter item returns.
        Host.awaitRequests(3);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragmentTag") instanceof FragmentMap);
        assertEquals(6, Host.markerTitles(activity).size());
        assertEquals(2, menu.size());
    }

    @Test
    public void filterShowsOnlyCheckedTypesOrAll() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ListView types = (ListView) activity.findViewById(R.id.list_subtypes);
        toggleDrawer(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals(6, types.getChildCount());
        assertEquals("Granični prelaz", ((TextView) types.getChildAt(2).findViewById(R.id.text_filter_subtype)).getText().toString());
        View box = types.getChildAt(2).findViewById(R.id.flip_subtype);
        // The box's background colour is the only sign of its checked state, so it is read before
        // the clicks and compared after them.
        int unchecked = ((ColorDrawable) box.getBackground()).getColor();
        // Checking rows 0 and 2 limits the map to their types. The sample has one marker of each
        // type, hence the two titles below.
        types.getChildAt(0).performClick();
        types.getChildAt(2).performClick();
        assertNotEquals(unchecked, ((ColorDrawable) box.getBackground()).getColor());
        toggleDrawer(drawer);
        assertEquals(asList("RADOVI NA PUTU", "Granični prelaz"), Host.markerTitles(activity));

        toggleDrawer(drawer);
        // Clicking the same rows again unchecks them. With nothing checked every type shows, so
        // all six markers come back.
        types.getChildAt(0).performClick();
        types.getChildAt(2).performClick();
        toggleDrawer(drawer);
        assertEquals(6, Host.markerTitles(activity).size());
    }

    /** Taps the filter item and lets the drawer's slide settle, frame by frame. */
    private void toggleDrawer(DrawerLayout drawer) {
        menu.performIdentifierAction(1, 0);
        // 100 frames of 16 ms give the slide 1.6 s to finish. computeScroll steps the drawer's
        // settling animation, which otherwise advances during drawing.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void aboutOpensAndGoesBack() {
        // Item id 0 is about. The started intent is read back instead of being run, and
        // ActivityAbout is then built by hand from it.
        menu.performIdentifierAction(0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityAbout.class.getName(), intent.getComponent().getClassName());
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, intent).setup().get();
        String text = ((TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        // The first view of the about layout is a single text that names both sections.
        assertTrue(text.contains("AMS RS") && text.contains("BIHAMK"));
        assertTrue((about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
