/*
 * Stores favourite statuses in a local SQLite table of category id, status id and status text.
 * DbHelper wraps a SQLiteOpenHelper that creates the table on first open, and it keeps the opened
 * database in a static field shared by every DbHelper instance. OpenDataBase or
 * getReadableDatabase must run before the insert, query and delete methods, which all use that
 * field. CloseDataBase closes it for every instance.
 */
package com.garberia.attitudestatusenglish.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garberia.attitudestatusenglish.models.StatusModel;

public class DbHelper {

    public static String TAG = "DbHelper";

    private static int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "dbquotes";
    static String TABLE_NAME_FAVOURITE_STATUS = "tbl_favourite";
    public static String ID = "id";
    public static String KEY_CATEGORY_ID = "category_id";

    public static String KEY_STATUS_ID = "status_id";
    public static String KEY_STATUS = "status";

    private Context mContext;

    public static final String CREATE_TABLE_NAME_FAVOURITE_STATUS =
            "CREATE TABLE " + TABLE_NAME_FAVOURITE_STATUS +
                    "( " + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_CATEGORY_ID + " TEXT, "
                    + KEY_STATUS_ID + " TEXT, "
                    + KEY_STATUS + " TEXT)";
    private DataBaseHelper databasehelper;
    /**
     * Static, so whichever instance opened the database last decides what all instances read and
     * write. It stays null until one of the open methods runs.
     */
    private static SQLiteDatabase db;

    public DbHelper(Context context) {
        mContext = context;
        databasehelper = new DataBaseHelper(context);
    }

    public void OpenDataBase() {
        db = databasehelper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        db = databasehelper.getReadableDatabase();
        return db;
    }

    private SQLiteDatabase getWritableDatabase() {
        db = databasehelper.getWritableDatabase();
        return db;
    }

    public void CloseDataBase() {
        db.close();
    }


    static class DataBaseHelper extends SQLiteOpenHelper {

        public DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_TABLE_NAME_FAVOURITE_STATUS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // Raising DATABASE_VERSION drops the table, so every saved favourite is lost on
            // upgrade.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_FAVOURITE_STATUS);
            onCreate(sqLiteDatabase);
        }
    }

    public long insertIntoFavourite(StatusModel.StatusBean statusBean, String catId) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_CATEGORY_ID, catId);
        cv.put(KEY_STATUS_ID, statusBean.getId());
        cv.put(KEY_STATUS, statusBean.getStatus());

        // Returns the new row id, or -1 if SQLite rejects the insert. Nothing stops the same
        // status id from being stored twice.
        return db.insert(TABLE_NAME_FAVOURITE_STATUS, null, cv);

    }

    public Cursor getAllFavourites() {
        String query = "Select * from " + TABLE_NAME_FAVOURITE_STATUS;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            // Moves the cursor to its first row when one exists, so the caller gets it already
            // positioned there. An empty result comes back still before the first row. Callers
            // must close the cursor.
            if (cursor.moveToNext()) {
                return cursor;
            }
        }
        return cursor;
    }

    public Cursor getFavourite(String statusID) {
        String query = "SELECT * FROM " + TABLE_NAME_FAVOURITE_STATUS + " WHERE " + KEY_STATUS_ID + " = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(statusID)});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                return cursor;
            }
        }
        return cursor;
    }

    public long deleteFavourite(String statusID) {
        // Removes every row with this status id and returns how many were removed.
        return db.delete(TABLE_NAME_FAVOURITE_STATUS, KEY_STATUS_ID + " = ?", new String[]{statusID});
    }

}
