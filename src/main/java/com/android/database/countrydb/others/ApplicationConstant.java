/*
 * Application subclass that prepares the app-wide database at startup: onCreate builds a DbHelper,
 * creates the database and then opens it, leaving it in myDBHelper for the rest of the app.
 */
package com.android.database.countrydb.others;

import android.app.Application;
import android.content.Context;
import android.database.SQLException;

import com.android.database.countrydb.db.DbHelper;

public class ApplicationConstant extends Application {

	public DbHelper myDBHelper;
	

	@Override
	public void onCreate() {
		super.onCreate();
		ReadyApplicationDataBase(this);
	}

	public void ReadyApplicationDataBase(Context context) {
		this.myDBHelper = new DbHelper(context);
		try {
			myDBHelper.createDataBase();
		} catch (SQLException mSQLException) {
			// A failed create becomes an Error, so openDataBase is never reached for a database
			// that could not be created.
			throw new Error("Unable to create database");
		}
		try {
			myDBHelper.openDataBase();
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
