/*
 * Reads names and child rows from the AddressCode table in the file that AddressDBManager
 * prepares. That file must exist first, because each call opens it by path with getDatabase. Every
 * query method opens its own handle, runs one parameterised query, and closes both the cursor and
 * the database before returning. No handle is kept between calls.
 */
package com.daltatec.muochi.ui.auction;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltatec.muochi.ui.auction.bean.AddressInfo;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class AddressQueryHelper {

    public static SQLiteDatabase getDatabase(Context context){
        String DB_PATH = context.getApplicationInfo().dataDir;
        // Uses the same dataDir plus DB_NAME path as AddressDBManager; the caller owns the
        // returned handle and must close it.
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase( DB_PATH  + "/"
                + AddressDBManager.DB_NAME,
                null);
        return database;
    }

    public static String getNameByCode(Context context, String code){
        SQLiteDatabase database = getDatabase(context);
        String sql  = "SELECT * FROM AddressCode WHERE code = ?";
        // String.valueOf turns a null code into the text "null", so a null code matches nothing
        // and yields "".
        String[] args = new String[]{String.valueOf(code)};
        Cursor cursor;
        // A non-null handle is always an SQLiteDatabase, so the query goes through
        // NBSSQLiteInstrumentation.
        if (!(database instanceof SQLiteDatabase)) {
            cursor = database.rawQuery(sql, args);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(database, sql, args);
        }
        // Returns "" when no row has the code; with duplicate codes, the first row returned wins.
        String name = "";
        if (cursor != null){
            if (cursor.moveToFirst()){
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }
        database.close();
        return name;
    }

    /**
     * The rows whose parentCode is the given code, in code order: the provinces for "0", else
     * the cities of a province or the districts of a city.
     */
    public static List<AddressInfo> getChildren(Context context, String parentCode) {
        SQLiteDatabase database = getDatabase(context);
        List<AddressInfo> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM AddressCode WHERE parentCode = ? ORDER BY code", new String[]{parentCode});
        while (cursor.moveToNext()) {
            AddressInfo info = new AddressInfo();
            info.type = cursor.getInt(cursor.getColumnIndex("type"));
            info.code = cursor.getString(cursor.getColumnIndex("code"));
            // The parent code is taken from the argument instead of the row, since every matched
            // row has it by the WHERE clause.
            info.parentCode = parentCode;
            info.name = cursor.getString(cursor.getColumnIndex("name"));
            list.add(info);
        }
        cursor.close();
        database.close();
        return list;
    }
}
