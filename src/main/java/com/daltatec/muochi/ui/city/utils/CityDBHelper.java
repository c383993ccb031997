/*
 * Gives access to a bundled SQLite table of cities with name and pinyin columns. The first open
 * copies the database from a raw resource into the cache directory, then opens it read-write. Each
 * query method is synchronized and runs open, query, then close, so callers never manage the
 * connection themselves. Lookups are name or pinyin substring matches, and lists come back ordered
 * by pinyin.
 */
package com.daltatec.muochi.ui.city.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.city.model.CityModel;
import com.daltatec.muochi.utils.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CityDBHelper {
	private Context mContext;
	private SQLiteDatabase database;
	public static final String DB_NAME = "cities.db";
	private String dbPath;
	private static CityDBHelper instance;
	private final String TABLE_NAME = "city";
	private final String ID = "id";
	private final String NAME = "name";
	private final String PINYIN = "pinyin";
	public CityDBHelper(Context mContext){
		this.mContext = mContext;
		// The database file lives in the app cache directory, not the standard databases folder,
		// so open() has to create it there itself.
		this.dbPath = this.mContext.getCacheDir().getAbsolutePath() + "/" + DB_NAME;
	}
	 
	/**
	 * Keeps the application context rather than the caller's, so the shared instance does not hold
	 * on to an Activity.
	 */
	public static CityDBHelper getInstance(Context context){

		if(instance == null){
			instance = new CityDBHelper(context.getApplicationContext());
		}
		return instance;
	}
	public void open(){
		File file = new File(dbPath);
		//判断文件是否存在， 不存在就从资源中复制数据库文件
		if(!file.exists()){
			try {
				FileUtils.copy(mContext.getResources().openRawResource(R.raw.cities), file);
			} catch (Exception e){
				e.printStackTrace();
				// Removes a partly written file so the next open() sees it missing and copies
				// again.
				file.delete();
			}

		}

		// Reuses a connection that is still open; otherwise opens a fresh one, as after close().
		if (database == null || !database.isOpen()) {
			database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		}

	}


	public void close(){
        if (database != null && database.isOpen()) {
            database.close();
        }
	}

	public synchronized List<CityModel> getCityNames(){
		
		open();
		List<CityModel> list = new ArrayList<CityModel>();
		Cursor cursor =NBSSQLiteInstrumentation.rawQuery(database,"SELECT * FROM city ORDER BY pinyin",null);
		// Walks rows by position, from 0 to count minus one; an empty table gives an empty list.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			CityModel cityModel = new CityModel();
			cityModel.setCityName(cursor.getString(cursor.getColumnIndex("name")));
			cityModel.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
			list.add(cityModel);
		}
		cursor.close();
		close();
		return list;
	}

	public synchronized CityModel getCityFromName(String cityName){

		open();
		CityModel cityModel = new CityModel();
		Cursor cursor = NBSSQLiteInstrumentation.rawQuery(database,"select * from city where name like ?",
				new String[]{"%"+cityName+"%"});
		// With no match, the returned CityModel is still non-null but has no name or pinyin set.
		// With several matches, the first row is the one kept.
		if(cursor.getCount() > 0){
		cursor.moveToPosition(0);
		String name = cursor.getString(cursor.getColumnIndex("name"));
		String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
		cityModel.setCityName(name);
		cityModel.setPinyin(pinyin);
	    }
		cursor.close();
		close();
		return cityModel;
	}

	public synchronized List<CityModel> searchCity(String keyword){

		open();
		// The same keyword is bound to both placeholders, so a row matches on either column. For
		// example, "bei" against a row whose pinyin contains "bei" matches even if its name does
		// not.
		Cursor cursor = NBSSQLiteInstrumentation.rawQuery(database,"select * from city where name like ? or pinyin like ? ORDER BY pinyin",
				new String[]{"%"+keyword+"%", "%"+keyword+"%"});
	    List<CityModel> cityList = new ArrayList<CityModel>();
	    while(cursor.moveToNext()){
	    	String id = cursor.getString(cursor.getColumnIndex("id"));
	    	String name = cursor.getString(cursor.getColumnIndex("name"));
	    	String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
	    	CityModel cityModel = new CityModel();
	    	try{
				// An id that is not numeric leaves the model's id at its default instead of
				// dropping the row.
				cityModel.setId(Integer.parseInt(id));
            }catch (NumberFormatException e){

            }
	    	cityModel.setCityName(name);
	    	cityModel.setPinyin(pinyin);
	    	cityList.add(cityModel);
	    }
	    cursor.close();
		close();
		return cityList;
	}
	
}
