package com.android.database.countrydb.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the app's one SQLite database: the Catagory names and the stuff rows that
 * BaseCountrydetails reads and writes. A new database gets the everyday categories that the add
 * screen offers.
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "belrinia.db";
	private static final String[] CATEGORIES = { "Books", "Clothes", "Documents",
			"Electronics", "Furniture", "Jewellery", "Kitchen", "Tools", "Other" };

	private SQLiteDatabase myDataBase;

	public DbHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Catagory (cat_id INTEGER PRIMARY KEY AUTOINCREMENT, cat_name TEXT)");
		db.execSQL("CREATE TABLE stuff (stuff_id INTEGER PRIMARY KEY AUTOINCREMENT, image TEXT,"
				+ " audio TEXT, name TEXT, cat_id INTEGER, description TEXT)");
		for (String name : CATEGORIES) {
			ContentValues values = new ContentValues();
			values.put("cat_name", name);
			db.insert("Catagory", null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Makes sure the database file and its tables exist. */
	public void createDataBase() {
		getWritableDatabase();
	}

	public void openDataBase() {
		myDataBase = getWritableDatabase();
	}

	public SQLiteDatabase MyDB() {
		return myDataBase;
	}
}
