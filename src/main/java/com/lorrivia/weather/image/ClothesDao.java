/*
 * Stores clothing records in one SQLite table named clothes and converts rows to and from
 * ImageItem objects. A single shared instance owns a ClothesDbHelper, which creates the table when
 * the database is first opened. Each method asks that helper for the database, runs one query,
 * insert, update or delete, and closes any cursor it opens. The find methods filter rows by the
 * type column, sort them by name descending and cap them with a LIMIT string. The matching count
 * methods use the same filter without the cap. Records are identified only by the name column,
 * which update, deleteByName and findByName all match on.
 */
package com.lorrivia.weather.image;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import com.lorrivia.weather.client.model.ImageItem;

public class ClothesDao {

    private ClothesDbHelper dbHelper;
    private Context context;
    private static ClothesDao instance;

    /**
     * Creates the DAO on the first call and returns that same object afterwards, so the Context
     * given on later calls is ignored.
     */
    public static ClothesDao getInstance(Context context) {
        if (instance == null)
            instance = new ClothesDao(context);
        return instance;
    }

    private ClothesDao(Context context) {
        this.context = context;
        // Names the database file clothes at schema version 1 with the default cursor factory; the
        // table itself is created by the helper on first open, not here.
        dbHelper = new ClothesDbHelper(this, this.context, "clothes", null, 1);
    }

    public static String columnName = "name", columnType = "type",
            columnSeason = "season", columnRating = "pingxing",
            columnNote = "beizhu";
    /**
     * This order fixes the cursor indexes that every row-reading loop uses: 0 name, 1 type, 2
     * season, 3 rating, 4 note. Reordering it without changing those getString and getInt calls
     * would put values into the wrong ImageItem fields.
     */
    private static final String[] columns = {columnName, columnType,
            columnSeason, columnRating, columnNote};

    /**
     * Run by ClothesDbHelper.onCreate. The table has no primary key or unique constraint, so
     * several rows may share a name; season is an integer column while the rating is kept as text.
     */
    static final String CREATE_TABLE_SQL =
            "CREATE TABLE clothes (" + columnName + " TEXT, " + columnType
                    + " TEXT, " + columnSeason + " integer, "
                    + columnRating + " TEXT, " + columnNote + " TEXT);";

    /**
     * Counts rows by stepping a cursor over the whole table one row at a time; an empty table, a
     * null cursor or an unavailable database all give 0.
     */
    public int countAll() {
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            Cursor cursor = database.query("clothes", columns, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int count = 0;
                    do {
                        count++;
                    } while (cursor.moveToNext());
                    cursor.close();
                    return count;
                } else {
                    cursor.close();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the rows whose type is shangyi as ImageItem objects, sorted by name descending. The
     * season string is appended verbatim after the type test, so it must be empty or a valid
     * continuation of the WHERE clause. The list is empty, never null, when nothing matches or the
     * database is unavailable.
     */
    public ArrayList findShangyi(String start, String season) {
        ArrayList list = new ArrayList();
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnType + "='shangyi'" + season;
            // The last argument of query is the LIMIT clause, so start is text such as "10" for
            // the first ten rows or "20,10" for ten rows after skipping twenty; null means no
            // limit.
            Cursor cursor = database.query("clothes", columns, condition, null, null, null, columnName + " DESC", start);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ImageItem item = new ImageItem();
                        String name = cursor.getString(0);
                        String type = cursor.getString(1);
                        int seasonNo = cursor.getInt(2);
                        String rating = cursor.getString(3);
                        String note = cursor.getString(4);
                        item.setKey(name);
                        item.setLabel(type);
                        item.setIndex(seasonNo);
                        // The rating column holds the text form of a float written by insert or
                        // update; for example 4.5f is stored as "4.5" and parseFloat turns it back
                        // into 4.5.
                        item.setScale(Float.parseFloat(rating));
                        item.setPath(note);
                        list.add(item);
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Writes a new row from the item's fields without checking for an existing name, so inserting
     * the same name twice leaves two rows. The result is true whenever the database was open and
     * item was non-null; the row id returned by SQLiteDatabase.insert is not examined.
     */
    public boolean insert(ImageItem item) {
        boolean end;
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen() && item != null) {
            ContentValues values = new ContentValues();
            values.put(columnName, item.getKey());
            values.put(columnType, item.getLabel());
            values.put(columnSeason, item.getIndex());
            // Appending "" stores the float in its string form, for example 3.0f becomes "3.0",
            // which matches the TEXT column that the find methods parse back.
            values.put(columnRating, item.getScale() + "");
            values.put(columnNote, item.getPath());
            database.insert("clothes", "", values);
            end = true;
        } else
            end = false;
        return end;
    }

    /**
     * Removes every row whose name equals the argument, which is bound as a selection argument.
     * Returns false only when name is null or the database is unavailable, and true even when no
     * row matched.
     */
    public boolean deleteByName(String name) {
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        boolean end;
        if (database != null && database.isOpen() && name != null) {
            String condition = columnName + "=?";
            database.delete("clothes", condition, new String[]{name});
            end = true;
        } else
            end = false;
        return end;
    }

    /**
     * Counts the rows findShangyi would return without a LIMIT, using the same type='shangyi'
     * condition plus the appended season fragment; 0 when nothing matches.
     */
    public int countShangyi(String season) {
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnType + "=" + "'shangyi'" + season;
            Cursor cursor = database.query("clothes", columns, condition, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int count = 0;
                    do {
                        count++;
                    } while (cursor.moveToNext());
                    cursor.close();
                    return count;
                } else {
                    cursor.close();
                }
            }
        }
        return 0;
    }

    /**
     * Same query and row mapping as findShangyi but filtered on type kuzhi. Here too start is the
     * LIMIT clause and season is appended to the condition.
     */
    public ArrayList findKuzhi(String start, String season) {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnType + "='kuzhi'" + season;
            Cursor cursor = database.query("clothes", columns, condition, null, null, null, columnName + " DESC", start);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ImageItem item = new ImageItem();
                        String name = cursor.getString(0);
                        String type = cursor.getString(1);
                        int seasonNo = cursor.getInt(2);
                        String rating = cursor.getString(3);
                        String note = cursor.getString(4);
                        item.setKey(name);
                        item.setLabel(type);
                        item.setIndex(seasonNo);
                        item.setScale(Float.parseFloat(rating));
                        item.setPath(note);
                        list.add(item);
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Overwrites every row whose name equals item.getKey() with the item's fields. Both the new
     * name value and the WHERE argument come from getKey, so this can never rename a record; a key
     * with no matching row changes nothing but still returns true.
     */
    public boolean update(ImageItem item) {
        boolean end;
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen() && item != null) {
            ContentValues values = new ContentValues();
            values.put(columnName, item.getKey());
            values.put(columnType, item.getLabel());
            values.put(columnSeason, item.getIndex());
            values.put(columnRating, item.getScale() + "");
            values.put(columnNote, item.getPath());
            String condition = columnName + "=?";
            database.update("clothes", values, condition, new String[]{String.valueOf(item.getKey())});
            end = true;
        } else
            end = false;
        return end;
    }

    /**
     * Counts kuzhi rows under the same season fragment that findKuzhi uses; 0 when the cursor is
     * empty.
     */
    public int countKuzhi(String season) {
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnType + "='kuzhi'" + season;
            Cursor cursor = database.query("clothes", columns, condition, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int count = 0;
                    do {
                        count++;
                    } while (cursor.moveToNext());
                    cursor.close();
                    return count;
                } else {
                    cursor.close();
                }
            }
        }
        return 0;
    }

    /**
     * Same query and mapping as findShangyi but filtered on type qunzhi, capped by start and
     * narrowed by the appended season text.
     */
    public ArrayList findQunzhi(String start, String season) {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnType + "='qunzhi'" + season;
            Cursor cursor = database.query("clothes", columns, condition, null, null, null, columnName + " DESC", start);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ImageItem item = new ImageItem();
                        String name = cursor.getString(0);
                        String type = cursor.getString(1);
                        int seasonNo = cursor.getInt(2);
                        String rating = cursor.getString(3);
                        String note = cursor.getString(4);
                        item.setKey(name);
                        item.setLabel(type);
                        item.setIndex(seasonNo);
                        item.setScale(Float.parseFloat(rating));
                        item.setPath(note);
                        list.add(item);
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Row count for type qunzhi, using the same condition findQunzhi uses without a limit.
     */
    public int countQunzhi(String season) {
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnType + "='qunzhi'" + season;
            Cursor cursor = database.query("clothes", columns, condition, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int count = 0;
                    do {
                        count++;
                    } while (cursor.moveToNext());
                    cursor.close();
                    return count;
                } else {
                    cursor.close();
                }
            }
        }
        return 0;
    }

    /**
     * Same query and mapping as findShangyi but filtered on type qita, with start as the LIMIT
     * clause and season appended to the condition.
     */
    public ArrayList findQita(String start, String season) {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnType + "='qita'" + season;
            Cursor cursor = database.query("clothes", columns, condition, null, null, null, columnName + " DESC", start);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ImageItem item = new ImageItem();
                        String name = cursor.getString(0);
                        String type = cursor.getString(1);
                        int seasonNo = cursor.getInt(2);
                        String rating = cursor.getString(3);
                        String note = cursor.getString(4);
                        item.setKey(name);
                        item.setLabel(type);
                        item.setIndex(seasonNo);
                        item.setScale(Float.parseFloat(rating));
                        item.setPath(note);
                        list.add(item);
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Row count for type qita under the given season fragment; 0 if no row matches or the database
     * is unavailable.
     */
    public int countQita(String season) {
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnType + "='qita'" + season;
            Cursor cursor = database.query("clothes", columns, condition, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int count = 0;
                    do {
                        count++;
                    } while (cursor.moveToNext());
                    cursor.close();
                    return count;
                } else {
                    cursor.close();
                }
            }
        }
        return 0;
    }

    /**
     * Returns rows of type try sorted by name descending and limited by start, with no season
     * filter. Unlike the other find methods, it returns null when the query finds no rows but an
     * empty list when the database is unavailable, so callers must handle both.
     */
    public ArrayList findTry(String start) {
        ArrayList list = new ArrayList();
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnType + "='try'";
            Cursor cursor = database.query("clothes", columns, condition, null, null, null, columnName + " DESC", start);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ImageItem item = new ImageItem();
                        String name = cursor.getString(0);
                        String type = cursor.getString(1);
                        int seasonNo = cursor.getInt(2);
                        String rating = cursor.getString(3);
                        String note = cursor.getString(4);
                        item.setKey(name);
                        item.setLabel(type);
                        item.setIndex(seasonNo);
                        item.setScale(Float.parseFloat(rating));
                        item.setPath(note);
                        list.add(item);
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    // no rows found
                    cursor.close();
                    return null;
                }
            }
        }
        return list;
    }

    /**
     * Looks up rows by exact name and copies them into a single ImageItem that is created once
     * before the loop. With duplicate names each row overwrites the previous values, so the last
     * row the cursor yields wins. Returns null when no row matches.
     */
    public ImageItem findByName(String key) {
        ImageItem item = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (database != null && database.isOpen()) {
            String condition = columnName + "=?";
            // String.valueOf turns a null key into the text "null", so a null key matches only a
            // row literally named null.
            Cursor cursor = database.query("clothes", columns, condition, new String[]{String.valueOf(key)}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    item = new ImageItem();
                    do {
                        String name = cursor.getString(0);
                        String type = cursor.getString(1);
                        int seasonNo = cursor.getInt(2);
                        String rating = cursor.getString(3);
                        String note = cursor.getString(4);
                        item.setKey(name);
                        item.setLabel(type);
                        item.setIndex(seasonNo);
                        item.setScale(Float.parseFloat(rating));
                        item.setPath(note);
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    cursor.close();
                }
            }
        }
        return item;
    }
}
