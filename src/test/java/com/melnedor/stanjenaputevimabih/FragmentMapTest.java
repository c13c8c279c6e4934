/*
 * Tests FragmentMap, the AMS RS map inside ActivityMain. Markers fetched online are stored and
 * drawn, missing or bad feeds keep the activity running, stored markers appear when offline, a
 * dialog appears when offline with nothing stored, and the info window hides some rows. Host
 * serves fresh feed copies before every test, and going offline means clearing the active network
 * info.
 */
package com.melnedor.stanjenaputevimabih;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.stanjenaputevimabih.database.MyDataSource;
import com.melnedor.stanjenaputevimabih.items.ItemMarker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FragmentMapTest {

    @Before
    public void serve() throws Exception {
        Host.serve();
    }

    /**
     * Reads what FragmentMap saved through a new MyDataSource, which is opened and closed around
     * the read.
     */
    private static ArrayList<ItemMarker> stored() {
        MyDataSource dataSource = new MyDataSource(RuntimeEnvironment.getApplication());
        dataSource.open();
        ArrayList<ItemMarker> markers = dataSource.getAllLocations();
        dataSource.close();
        return markers;
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineMarkersAreStoredAndShown() throws Exception {
        ActivityMain activity = Host.start(ActivityMain.class);
        assertEquals(asList("RADOVI NA PUTU", "ZASTOJ NA PUTU", "Granični prelaz", "Zabrana saobraćaja", "Deminiranje terena", "Crna tačka"), Host.markerTitles(activity));
        ImageView icon = (ImageView) Host.marker(activity, "Crna tačka");
        // The icon also follows the type: Crna tačka uses ic_crna_tacka.
        assertEquals(R.drawable.ic_crna_tacka, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ArrayList<ItemMarker> markers = stored();
        assertEquals(6, markers.size());
        assertEquals("Mostar", markers.get(1).getPutniPravac());
        assertEquals("Opasna krivina, smanjite brzinu.", markers.get(5).getNapomena());
    }

    @Test
    public void feedErrorsLeaveTheMapUp() throws Exception {
        // Three bad feeds are tried in turn: the file removed, an HTML page instead of XML, and
        // the sample with its first VrstaZnaka attribute dropped.
        File feed = new File(Host.FEEDS, "ams.xml");
        String sample = new String(Files.readAllBytes(feed.toPath()), StandardCharsets.UTF_8);
        feed.delete();
        ActivityMain activity = Host.start(ActivityMain.class);
        assertFalse(activity.isFinishing());
        // With no feed, nothing is drawn or stored and the activity does not finish.
        assertTrue(Host.markerTitles(activity).isEmpty());
        assertTrue(stored().isEmpty());

        Files.write(feed.toPath(), "<html><body>Greška<br></body></html>".getBytes(StandardCharsets.UTF_8));
        activity = Host.start(ActivityMain.class);
        assertFalse(activity.isFinishing());
        assertTrue(Host.markerTitles(activity).isEmpty());

        // Only the marker missing VrstaZnaka, the first one (RADOVI NA PUTU), is skipped. The
        // other five are still drawn and stored, so one bad entry does not drop the whole feed.
        Files.write(feed.toPath(), sample.replaceFirst(" VrstaZnaka=\"1\"", "").getBytes(StandardCharsets.UTF_8));
        activity = Host.start(ActivityMain.class);
        assertEquals(asList("ZASTOJ NA PUTU", "Granični prelaz", "Zabrana saobraćaja", "Deminiranje terena", "Crna tačka"), Host.markerTitles(activity));
        assertEquals(5, stored().size());
    }

    @Test
    public void offlineShowsStoredMarkers() {
        MyDataSource dataSource = new MyDataSource(RuntimeEnvironment.getApplication());
        dataSource.open();
        dataSource.addLocation(1, 2, "M-5", "Bihać - Ključ", "Ripač", 44.78, 16.2, "Kolona", 6, "11.12.2026");
        dataSource.addLocation(2, 1, "A-1", "Sarajevo - Zenica", "Kakanj", 44.1, 18.1, "Radovi", 1, "12.12.2026");
        dataSource.close();
        goOffline();
        // Built directly rather than through Host.start, which waits for a request to finish.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The stored rows have VrstaZnaka 6 and 1, which show as Crna tačka and RADOVI NA PUTU, in
        // the order they were stored.
        assertEquals(asList("Crna tačka", "RADOVI NA PUTU"), Host.markerTitles(activity));
    }

    @Test
    public void offlineWithNothingStoredAsksToTryAgainOrClose() {
        goOffline();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.first_time_need_net_connection), shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so the user has to pick one of its two buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        // The positive button finishes the activity and starts ActivityMain again, which is the
        // retry.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets main-thread work queued by the click run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(ActivityMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The negative button finishes the activity without starting anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void infoWindowHidesShortRows() throws Exception {
        ActivityMain activity = Host.start(ActivityMain.class);
        // Tapping the icon shows the info window. text() also checks that each value's row is
        // visible.
        Host.marker(activity, "RADOVI NA PUTU").performClick();
        View map = activity.findViewById(R.id.map);
        assertEquals("RADOVI NA PUTU", text(map, R.id.text_info_title));
        assertEquals("(15.12.2026)", text(map, R.id.text_info_date));
        assertEquals("Autoput", text(map, R.id.text_info_put_title));
        assertEquals("A-1", text(map, R.id.text_info_put_value));
        assertEquals("Sarajevo - Zenica (Vlakovo - Kakanj)", text(map, R.id.text_info_putni_pravac_value));
        assertEquals("Visoko, petlja Podlugovi", text(map, R.id.text_info_mjesto_value));
        assertEquals(View.VISIBLE, map.findViewById(R.id.text_info_snippet).getVisibility());

        // For the second sample marker the road-type title changes, while its route, place and
        // note rows are hidden.
        Host.marker(activity, "ZASTOJ NA PUTU").performClick();
        assertEquals("Magistralni put", text(map, R.id.text_info_put_title));
        assertEquals(View.GONE, map.findViewById(R.id.layout_info_putni_pravac).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.layout_info_mjesto).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.text_info_snippet).getVisibility());
    }

    /**
     * Returns a field's text after asserting that its parent row is visible, because a row that is
     * GONE could still hold text.
     */
    private static String text(View parent, int id) {
        TextView view = (TextView) parent.findViewById(id);
        assertEquals(View.VISIBLE, ((View) view.getParent()).getVisibility());
        return view.getText().toString();
    }
}
