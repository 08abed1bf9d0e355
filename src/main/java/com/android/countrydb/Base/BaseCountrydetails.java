/*
 * Stores and edits rows of a SQLite database reached through the application's DbHelper:
 * categories in "Catagory" and items in "stuff", which point to a category by cat_id. Every method
 * gets the database from app.myDBHelper.MyDB(), so the ApplicationConstant passed to the
 * constructor must already have opened it. The write methods report success as a boolean instead
 * of throwing, and InsertStuffData also records the category id it looked up in the shared AppData
 * state.
 */
package com.android.countrydb.Base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.database.countrydb.others.ApplicationConstant;
import com.belrinia.AppData;

public class BaseCountrydetails {

	ApplicationConstant app;

	public BaseCountrydetails(ApplicationConstant app) {
		this.app = app;
	}

	private void setDownloadStatus(int status) {
		
	}

	/**
	 * Resolves Cat_name to its cat_id before inserting. If several categories share the name, the
	 * last row read wins. If none matches, the item is stored with an empty cat_id.
	 */
	public boolean InsertStuffData(String Image, String Audio, String Name,
			String Cat_name, String Desc) {

		String Cat_id = "";
		
		String SQL = "SELECT cat_id FROM Catagory where cat_name=?";
		Cursor cursor = app.myDBHelper.MyDB().rawQuery(SQL, new String[] { String.valueOf(Cat_name) });
		
		if(cursor.moveToFirst()) {
		do { 
			Cat_id = cursor.getString(0);
		}while(cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
												
		// Kept in shared static state so other screens can read the category id used by the latest
		// item insert.
		AppData.Test_catagoryID = Cat_id;

		ContentValues contentvalue = new ContentValues();
		contentvalue.put("image", Image);
		contentvalue.put("audio", Audio);
		contentvalue.put("name", Name);
		contentvalue.put("cat_id", Cat_id);
		contentvalue.put("description", Desc);

		// SQLiteDatabase.insert returns -1 on failure, and a thrown exception leaves this at -1,
		// so both cases return false.
		long sucess = -1;
		try {
			sucess = app.myDBHelper.MyDB().insert("stuff", null,
					contentvalue);

		} catch (Exception e) {

		}

		return (sucess > -1);
	}
	public boolean InsertCatName(String CATNAME) {

		ContentValues contentvalue = new ContentValues();
		contentvalue.put("cat_name", CATNAME);
		long sucess = -1;
		try {
			sucess = app.myDBHelper.MyDB().insert("Catagory", null,
					contentvalue);

		} catch (Exception e) {

		}

		return (sucess > -1);
	}
	public boolean InsertStuffimage(String pathname) {

		ContentValues contentvalue = new ContentValues();
		contentvalue.put("image", pathname);
		
		long sucess = -1;
		try {
			sucess = app.myDBHelper.MyDB().insert("stuff", null,
					contentvalue);

		} catch (Exception e) {

		}

		return (sucess > -1);
	}

	/**
	 * update returns the number of rows changed, so this returns true whenever no exception
	 * occurs, even when no row has a stuff_id equal to stufid.
	 */
	public boolean UpdateData(String stufid,String Image, String Audio, String Name,
			String Cat_id, String Desc) 
	{
		ContentValues contentvalue = new ContentValues();
		contentvalue.put("image", Image);
		contentvalue.put("audio", Audio);
		contentvalue.put("name", Name);
		contentvalue.put("cat_id", Cat_id);
		contentvalue.put("description", Desc);

		long sucess = -1;
		try {
			sucess = app.myDBHelper.MyDB().update("stuff", contentvalue,
					"stuff_id=?", new String[] { stufid });

		} catch (Exception e) {

		}

		return (sucess > -1);
	}
	public boolean deleteData(String deleteStuff) 
	{
		String Query = "delete from stuff where stuff_id=?";
		// A delete returns no rows, so success is the number of rows it removed.
		int deleted = 0;
		try {
			SQLiteStatement statement = app.myDBHelper.MyDB().compileStatement(Query);
			statement.bindString(1, String.valueOf(deleteStuff));
			deleted = statement.executeUpdateDelete();
			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deleted > 0;

	}

	/**
	 * Matches the argument against the name column and returns true when at least one row has that
	 * name.
	 */
	public boolean IS_StuffExists(String id) {
		String Query = "select name from stuff where name=?";
		Cursor cursor = null;
		try {
			cursor = app.myDBHelper.MyDB().rawQuery(Query, new String[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

}
