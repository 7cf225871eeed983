/*
 * Stores liked image names in a local SQLite database and reads them back. It keeps two tables
 * with the same layout: data, used with category-aware calls, and fire_data, used with name-only
 * deletes. It also creates a third video table. Each public method opens the database, runs one
 * query, insert or delete, and closes it again, so no connection is held between calls. Raising
 * the schema version drops all three tables and rebuilds them empty.
 */
package com.pelvonor.MehndiDesigns.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelvonor.MehndiDesigns.model.ImagesModel;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Opens or creates the file "Mehndi_db" at schema version 1; any change to this number runs
     * onUpgrade on existing installs.
     */
    public DatabaseHelper(Context context) {
        super(context, "Mehndi_db", null, 1);
    }

    /**
     * Column names of the video table, used here only to build CREATE_TABLE_VIDEO.
     */
    public static String VIDEO_ID = "v_id";
    public static String ROW_VIDEOS = "row_video";
    public static String FAVOURITE_VIDEO = "fav_video";

    /**
     * Builds "CREATE TABLE Mehndi_designs_Video(v_id TEXT,row_video TEXT,fav_video TEXT)"; with no
     * key column, identical rows can coexist.
     */
    public static String CREATE_TABLE_VIDEO  = "CREATE TABLE "+
            "Mehndi_designs_Video" +
            "("
            + VIDEO_ID + " TEXT,"
            + ROW_VIDEOS + " TEXT,"
            + FAVOURITE_VIDEO + " TEXT"
            + ")";


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: index 1 is image, 2 is fav and 3 is category, which the read
        // methods fetch by position. id is never set on insert, so SQLite assigns it.
        db.execSQL("CREATE TABLE data(id INTEGER PRIMARY KEY, image TEXT, fav TEXT, category TEXT)");
        db.execSQL("CREATE TABLE fire_data(id INTEGER PRIMARY KEY, image TEXT, fav TEXT, category TEXT)");
        db.execSQL(CREATE_TABLE_VIDEO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped, so all saved favourites are lost on any version change before
        // onCreate rebuilds the schema.
        db.execSQL("DROP TABLE IF EXISTS data");
        db.execSQL("DROP TABLE IF EXISTS Mehndi_designs_Video");
        db.execSQL("DROP TABLE IF EXISTS fire_data");

        onCreate(db);
    }

    /**
     * Returns the image names (column 1) of data rows in the given category as Strings, in the
     * order SQLite returns them; no match gives an empty list.
     */
    public ArrayList getList(String category) {
        ArrayList<String> list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String SelectQuery = "SELECT * FROM data WHERE category = ?";
        Cursor cursor = db.rawQuery(SelectQuery, new String[]{String.valueOf(category)});
        if (cursor != null) {
            cursor.moveToFirst();
        }

        // A do-while runs its body once before testing, so this count check keeps an empty cursor
        // from being read.
        if (cursor.getCount() > 0) {
            do {
                list.add(cursor.getString(1));
                Log.v(":::Database Operation", "category data retrived");

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Deletes every matching row, so duplicates left by repeated addFavorite calls are removed
     * together.
     */
    public void removeFavorite(String imagename, String category) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on image name and category, so the same name liked in another category stays.
        db.delete("data", "image = ? AND category = ?", new String[]{String.valueOf(imagename), String.valueOf(category)});
        Log.v(":::Database Operation", "One Row Deleted...");
        Log.v(":::TAG", "deleted " + imagename);
        db.close();
    }

    /**
     * Inserts a new row on each call without looking for an existing one, so liking the same image
     * twice stores two rows.
     */
    public void addFavorite(String imagename, String like, String category) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("image", imagename);
        values.put("fav", like);
        values.put("category", category);
        db.insert("data", null, values);
        Log.v(":::Database Operation", "One Row Inserted...");
        Log.v(":::TAG", "insert " + imagename + " " + like + " " + category);
        db.close();
    }

    /**
     * Reads every data row regardless of category or fav value and wraps each as
     * ImagesModel(image, fav, category).
     */
    public ArrayList getLikedList() {
        ArrayList<ImagesModel> list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String SelectQuery = "SELECT * FROM data";
        Cursor cursor = db.rawQuery(SelectQuery, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }

        if (cursor.getCount() > 0) {
            do {
                ImagesModel model = new ImagesModel(
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)
                );

                list.add(model);
                Log.v("::Database Operation", "All data retrived");

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }
    /**
     * Like removeFavorite, but against fire_data and by image name alone.
     */
    public void removeFavoriteFire(String imagename) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("fire_data", "image = ?", new String[]{String.valueOf(imagename)});
        Log.v(":::Database Operation", "One Row Deleted...");
        Log.v(":::TAG", "deleted " + imagename);
        db.close();
    }

    /**
     * Same insert as addFavorite, but into fire_data; repeated calls likewise add duplicate rows.
     */
    public void addFavoriteToFire(String imagename, String like, String category) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("image", imagename);
        values.put("fav", like);
        values.put("category", category);
        db.insert("fire_data", null, values);
        Log.v(":::Database Operation", "One Row Inserted...");
        Log.v(":::TAG", "insert " + imagename + " " + like + " " + category);
        db.close();
    }

    /**
     * Mirror of getLikedList over fire_data, with the same column positions.
     */
    public ArrayList getLikedFireList() {
        ArrayList<ImagesModel> list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String SelectQuery = "SELECT * FROM fire_data";
        Cursor cursor = db.rawQuery(SelectQuery, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }

        if (cursor.getCount() > 0) {
            do {
                ImagesModel model = new ImagesModel(
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)

                );

                list.add(model);
                Log.v("::Database Operation", "All data retrived");

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }
}
