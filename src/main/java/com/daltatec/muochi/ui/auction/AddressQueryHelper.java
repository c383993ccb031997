package com.daltatec.muochi.ui.auction;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class AddressQueryHelper {

    /**
     * Opens the file that AddressDBManager copies. openOrCreateDatabase creates an empty database
     * at that path if no copy exists yet.
     */
    public static SQLiteDatabase getDatabase(Context context){
        String packageName = context.getPackageName();
        String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/"
                + packageName;
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase( DB_PATH  + "/"
                + AddressDBManager.DB_NAME,
                null);
        return database;
    }

    /**
     * Returns the "name" column of the first AddressCode row whose code matches, or "" when no row
     * matches. The database is closed before returning.
     */
    public static String getNameByCode(Context context, String code){
        SQLiteDatabase database = getDatabase(context);
        String sql  = "SELECT * FROM AddressCode WHERE code = ?";
        String[] args = new String[]{String.valueOf(code)};
        Cursor cursor;
        if (!(database instanceof SQLiteDatabase)) {
            cursor = database.rawQuery(sql, args);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql, args);
        }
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


}
