/*
 * Keeps one authorization string in a local SQLite table behind static insert, update, delete and
 * query calls. Each call builds a new helper from the application context, opens the database,
 * runs one statement and closes the database in a finally block. Exceptions are printed, not
 * thrown. Update, delete and query all address the row whose _id is 1.
 */
package com.renledor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renledor.util.AppGlobals;

public class AuthDbHelper extends SQLiteOpenHelper {

    public AuthDbHelper(Context context) {
        super(context.getApplicationContext(), "Vip.db", null, 1);
    }

    public static AuthDbHelper getInstance() {
        return new AuthDbHelper(AppGlobals.appContext);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
       // Because _id is declared INTEGER with PRIMARY KEY(_id), it becomes SQLite's row id, so an
       // insert that leaves it out gets one assigned. On an empty table the first insert gets 1,
       // the row the other methods use.
       db.execSQL("CREATE TABLE IF NOT EXISTS auth(_id INTEGER, authorization TEXT, PRIMARY KEY(_id));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Raising the version passed to the constructor drops the table, discarding any stored
        // authorization, before the table is recreated.
        db.execSQL("DROP TABLE IF EXISTS auth");
        onCreate(db);
    }

    public static int insertAuthorization(String authorization) {
        long count = -1;

        SQLiteDatabase database = null;

        try {
            database = getInstance().getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("authorization",authorization);
            count = database.insert("auth",null, cv);
            // SQLite's insert reports failure as -1 rather than throwing, so callers see the new
            // row id or -1.
            return (int) count;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null)
                database.close();
        }
        return (int) count;
    }

    public static int updateAuthorization(String authorization) {
        SQLiteDatabase database = null;
        int count = 0;

        try {
            database = getInstance().getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("authorization",authorization);
            // Returns the number of rows changed: 1 when row 1 exists, 0 when it does not or when
            // an exception is caught.
            count = database.update("auth", cv,"_id = 1", null);
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (database != null)
                database.close();
        }
    }

    public static int deleteAuth() {
        SQLiteDatabase database = null;
        int count = 0;

        try {
            database = getInstance().getReadableDatabase();
            count = database.delete("auth","_id = 1", null);

            return count;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null)
                database.close();
        }
        return 0;
    }

    public static String queryAuthorization(){
        String authorization = "";
        Cursor cursor = null;
        SQLiteDatabase database = null;

        try {
            database = getInstance().getReadableDatabase();

            String sql = "SELECT authorization FROM auth WHERE _id = 1";
            cursor = database.rawQuery(sql, null);

            // The primary key allows at most one match, so the loop keeps that value, or leaves
            // the initial empty string when row 1 is missing or reading fails.
            while(cursor.moveToNext()) {
                authorization = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (database != null)
                database.close();
        }

        return authorization;
    }
}
