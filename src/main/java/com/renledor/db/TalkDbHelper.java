/*
 * Stores pairs of uid and title in a local SQLite table and reads them back as ReportTalkEnty
 * objects. Each static call creates a fresh helper, opens the database, runs one statement and
 * closes the database in finally. Errors are printed rather than thrown.
 */
package com.renledor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renledor.enty.ReportTalkEnty;
import com.renledor.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class TalkDbHelper extends SQLiteOpenHelper {

    public TalkDbHelper(Context context) {
        super(context.getApplicationContext(), "Talk.db", null, 1);
    }

    public static TalkDbHelper getInstance() {
        return new TalkDbHelper(AppGlobals.appContext);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS talk(_id INTEGER, uid TEXT, title TEXT, PRIMARY KEY(_id));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        db.execSQL("DROP TABLE IF EXISTS talk");
        // Any version increase drops all stored talks before the table is recreated.
        onCreate(db);
    }

    public static int insertTalk(String uid,String title) {
        long count = -1;
        SQLiteDatabase database = null;

        try {
            database = TalkDbHelper.getInstance().getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("uid",uid);
            cv.put("title",title);
            // _id is left out, so SQLite assigns the next row id; the method returns that id, or
            // -1 when the insert fails or an exception is caught.
            count = database.insert("talk",null, cv);
            return (int) count;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (database != null)
                database.close();
        }
    }

    public static List<ReportTalkEnty> queryTalks(){
        List<ReportTalkEnty> list = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase database = null;

        try {
            database = TalkDbHelper.getInstance().getReadableDatabase();
            // Sorting on the assigned _id returns talks in the order their ids were handed out,
            // oldest first.
            cursor = database.rawQuery("SELECT uid, title FROM talk ORDER BY _id ASC", null);

            cursor.getColumnCount();

            while(cursor.moveToNext()) {
                ReportTalkEnty reportTalkEnty = new ReportTalkEnty();
                reportTalkEnty.uid = cursor.getString(0);
                reportTalkEnty.title = cursor.getString(1);
                list.add(reportTalkEnty);
            }
        } catch (Exception e) {
            // If reading fails midway, the rows already added stay in the list, so a caller can
            // receive a partial result rather than an error.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (database != null)
                database.close();
        }

        return list;
    }
}
