/*
 * Defines the schema of the one marker table and opens the database file, creating the table when
 * the file is first made; MyDataSource uses its column names and create statement.
 */
package com.melnedor.stanjenaputevimabih.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {
    public static final String TABLE_DATA_AMS_RS = "data_ams_rs";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_VRSTA_PUTA = "vrsta_puta";
    public static final String COLUMN_PUTNA_OZNAKA = "putna_oznaka";
    public static final String COLUMN_PUTNI_PRAVAC = "putni_pravac";
    public static final String COLUMN_MJESTO = "mjesto";
    public static final String COLUMN_LAT = "lat";
    public static final String COLUMN_LNG = "lng";
    public static final String COLUMN_NAPOMENA = "napomena";
    public static final String COLUMN_VRSTA_ZNAKA = "vrsta_znaka";
    public static final String COLUMN_DATUM = "datum";
    /**
     * Because _id is declared integer primary key, SQLite uses it as the rowid, so the ids written
     * by MyDataSource become row keys and must be unique.
     */
    public static final String CREATE_TABLE_DATA_AMS_RS = "create table " + TABLE_DATA_AMS_RS + " ( " + COLUMN_ID + " integer primary key, "+ COLUMN_VRSTA_PUTA +" integer,"+ COLUMN_PUTNA_OZNAKA +" text,"+ COLUMN_PUTNI_PRAVAC +" text,"+ COLUMN_MJESTO +" text,"+ COLUMN_LAT +" real,"+ COLUMN_LNG +" real,"+ COLUMN_NAPOMENA +" text,"+ COLUMN_VRSTA_ZNAKA + " integer," + COLUMN_DATUM + " text);";
    private static final String DATABASE_NAME = "stanje_na_putevima.db";
    /**
     * onCreate runs only for a file with no version yet, so an installed database keeps its old
     * table unless this number is raised.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String COLUMN_DATABASE_NUMBER = "database_number";     //zasad ne koristimo

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_DATA_AMS_RS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}
}
