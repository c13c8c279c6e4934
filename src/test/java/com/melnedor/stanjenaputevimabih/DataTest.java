/*
 * Checks the data layer without the network: the SQLite store behind MyDataSource, ItemMarker's
 * Parcelable round trip, and BihamkParser on a hand-written page. The fields helper lists all ten
 * getters so that whole markers compare in one assertEquals.
 */
package com.melnedor.stanjenaputevimabih;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.melnedor.stanjenaputevimabih.database.MyDataSource;
import com.melnedor.stanjenaputevimabih.items.ItemBihamkMarker;
import com.melnedor.stanjenaputevimabih.items.ItemMarker;
import com.melnedor.stanjenaputevimabih.textparser.BihamkParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final ItemMarker marker = new ItemMarker(7, 2, "M-17", "Sarajevo - Mostar", "Jablanica", 43.66, 17.76, "Radovi na mostu, jedna traka", 1, "15.12.2026");

    private static List<Object> fields(ItemMarker m) {
        return asList(m.getId(), m.getVrstaPuta(), m.getPutnaOznaka(), m.getPutniPravac(), m.getMjesto(), m.getLat(), m.getLng(), m.getNapomena(), m.getVrstaZnaka(), m.getDatumAzuriranja());
    }

    @Test
    public void dataSourceKeepsTheStoredRowOfAnIdAndDeletes() {
        MyDataSource dataSource = new MyDataSource(RuntimeEnvironment.getApplication());
        dataSource.open();
        // Id 7 is added first, then a list holding another id 7 and id 8. Two rows remain and the
        // first keeps the values added first, so a repeated id does not overwrite the stored row.
        dataSource.addLocation(marker);
        dataSource.addLocations(new ArrayList<>(asList(new ItemMarker(7, 1, "A-1", "Drugi", "Drugo", 1, 2, "Drugo", 3, "1.1.2026"), new ItemMarker(8, 4, "Ulica", "Doboj", "Doboj", 44.7, 18.1, "", 5, "2.2.2026"))));
        ArrayList<ItemMarker> stored = dataSource.getAllLocations();
        assertEquals(2, stored.size());
        assertEquals(fields(marker), fields(stored.get(0)));

        dataSource.deleteData();
        // After deleteData the table is empty, and the same id can be added again.
        assertTrue(dataSource.getAllLocations().isEmpty());
        dataSource.addLocation(marker);
        assertEquals(1, dataSource.getAllLocations().size());
        dataSource.close();
    }

    @Test
    public void itemMarkerComesBackWholeFromParcel() {
        Parcel parcel = Parcel.obtain();
        marker.writeToParcel(parcel, 0);
        // Reading starts where writing stopped unless the position is reset to 0.
        parcel.setDataPosition(0);
        assertEquals(fields(marker), fields(ItemMarker.CREATOR.createFromParcel(parcel)));
        parcel.recycle();
    }

    @Test
    public void bihamkParserReadsTheCallsOfPobodiPocetneOnly() {
        // Only the pobodi calls inside the body of pobodiPocetne count: the call before it and the
        // declaration of the function pobodi are skipped. The second call checks spaces inside the
        // brackets, and parentheses and braces inside quoted strings.
        String page = "<script>var a = ['x', 'y']; pobodi(1, 1, 'A', 'B', 'C', 1.0, 2.0, 'D', 1, 'E');\n"
                + "function pobodiPocetne() {\n"
                + "  if (karta) { karta.zoom(7); }\n"
                + "  pobodi(7, 2, 'M-17', 'Sarajevo - Mostar', 'Jablanica', 43.66, 17.76, 'Radovi na mostu, jedna traka', 1, '15.12.2026');\n"
                + "  pobodi( 9 , 3, 'R-401', 'Žepče - (Zavidovići)', 'Ozimice', 44.43, 18.05, 'Odron {obilaznica}', 4, '14.12.2026' );\n"
                + "}\n"
                + "function pobodi(id, a, b, c, d, lat, lng, e, f, g) { dodaj(id, lat, lng, 1, 2, 3, 4, 5, 6, 7); }</script>";
        ArrayList<ItemBihamkMarker> markers = BihamkParser.getMarkersFromText(page);
        assertEquals(2, markers.size());
        assertEquals(fields(marker), fields(markers.get(0)));
        assertEquals(asList((Object) 9, 3, "R-401", "Žepče - (Zavidovići)", "Ozimice", 44.43, 18.05, "Odron {obilaznica}", 4, "14.12.2026"), fields(markers.get(1)));
        // A page without pobodiPocetne gives an empty list rather than an error.
        assertTrue(BihamkParser.getMarkersFromText("<html><body>Stranica nije dostupna.</body></html>").isEmpty());
    }
}
