/*
 * Stores road markers in one SQLite table and reads them back as ItemMarker objects, using
 * MySQLiteHelper for the schema and the database handle. open() must run before any insert, query
 * or deletion, because those use the database field that only open() sets. Single markers, lists
 * of markers and raw field values all pass through one insert method.
 */
package com.melnedor.stanjenaputevimabih.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.melnedor.stanjenaputevimabih.items.ItemMarker;

import java.util.ArrayList;

public class MyDataSource {

    /**
     * This order fixes the cursor indexes 0 to 9 that getAllLocations reads, so changing one means
     * changing the other.
     */
    private String[] allColumnsDataAmsRs = { MySQLiteHelper.COLUMN_ID, MySQLiteHelper.COLUMN_VRSTA_PUTA, MySQLiteHelper.COLUMN_PUTNA_OZNAKA, MySQLiteHelper.COLUMN_PUTNI_PRAVAC, MySQLiteHelper.COLUMN_MJESTO, MySQLiteHelper.COLUMN_LAT, MySQLiteHelper.COLUMN_LNG, MySQLiteHelper.COLUMN_NAPOMENA, MySQLiteHelper.COLUMN_VRSTA_ZNAKA, MySQLiteHelper.COLUMN_DATUM };

    private MySQLiteHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;

    public MyDataSource(Context context) { dbHelper = new MySQLiteHelper(context); this.context = context; }

    public void open() throws SQLException { database = dbHelper.getWritableDatabase(); }

    public void close() { dbHelper.close(); }

    /**
     * The id goes into _id, the integer primary key, so an id that is already stored is not
     * inserted again. In that case insert returns -1 instead of throwing, and the old row stays.
     */
    public void addLocation(int id, int vrsta_puta, String putna_oznaka, String putni_pravac, String mjesto, double lat, double lng, String napomena, int vrsta_znaka, String datum)
    {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_ID, id);
        values.put(MySQLiteHelper.COLUMN_VRSTA_PUTA, vrsta_puta);
        values.put(MySQLiteHelper.COLUMN_PUTNA_OZNAKA, putna_oznaka);
        values.put(MySQLiteHelper.COLUMN_PUTNI_PRAVAC, putni_pravac);
        values.put(MySQLiteHelper.COLUMN_MJESTO, mjesto);
        values.put(MySQLiteHelper.COLUMN_LAT, lat);
        values.put(MySQLiteHelper.COLUMN_LNG, lng);
        values.put(MySQLiteHelper.COLUMN_NAPOMENA, napomena);
        values.put(MySQLiteHelper.COLUMN_VRSTA_ZNAKA, vrsta_znaka);
        values.put(MySQLiteHelper.COLUMN_DATUM, datum);
        database.insert(MySQLiteHelper.TABLE_DATA_AMS_RS, null, values);
    }

    public void addLocation(ItemMarker marker)
    {
        addLocation(marker.getId(), marker.getVrstaPuta(), marker.getPutnaOznaka(), marker.getPutniPravac(), marker.getMjesto(), marker.getLat(), marker.getLng(), marker.getNapomena(), marker.getVrstaZnaka(), marker.getDatumAzuriranja());
    }

    /**
     * Each marker is a separate insert, done in list order.
     */
    public void addLocations(ArrayList<ItemMarker> markers)
    {
        for(ItemMarker marker:markers)
        {
            addLocation(marker);
        }
    }

    public ArrayList<ItemMarker> getAllLocations()
    {
        ArrayList<ItemMarker> itemMarkers = new ArrayList<>();
        Cursor cursor = database.query(MySQLiteHelper.TABLE_DATA_AMS_RS, allColumnsDataAmsRs, null, null, null, null, null);
        // On an empty table isAfterLast is already true at this point, so an empty list is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            itemMarkers.add(new ItemMarker(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getDouble(5), cursor.getDouble(6), cursor.getString(7), cursor.getInt(8), cursor.getString(9)));
            cursor.moveToNext();
        }
        cursor.close();
        return itemMarkers;
    }

    public void deleteData()
    {
        // Empties the table by dropping it and recreating it with the same statement onCreate
        // uses. DROP TABLE has no IF EXISTS here, so the table must exist.
        database.execSQL("DROP TABLE " + MySQLiteHelper.TABLE_DATA_AMS_RS + ";");
        database.execSQL(MySQLiteHelper.CREATE_TABLE_DATA_AMS_RS);
    }
}
