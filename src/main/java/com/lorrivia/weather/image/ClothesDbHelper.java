/*
 * Opens the clothes database for ClothesDao and, when the file is first created, builds its one
 * table from ClothesDao's SQL.
 */
package com.lorrivia.weather.image;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ClothesDbHelper extends SQLiteOpenHelper {

    final ClothesDao clothesDao;

    public ClothesDbHelper(ClothesDao clothesDao, Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.clothesDao = clothesDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist, so later edits to CREATE_TABLE_SQL
        // leave an existing table unchanged.
        db.execSQL(ClothesDao.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
