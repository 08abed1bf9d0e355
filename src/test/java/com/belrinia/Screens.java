package com.belrinia;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.android.database.countrydb.others.ApplicationConstant;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: the app as the host made it, its database and its toasts. */
final class Screens {

	static ApplicationConstant app() {
		return (ApplicationConstant) RuntimeEnvironment.getApplication();
	}

	/** The values of one stuff row in column order, or null when there is none. */
	static String[] stuff(String where, String... args) {
		Cursor cursor = app().myDBHelper.MyDB().rawQuery(
				"SELECT stuff_id, image, audio, name, cat_id, description FROM stuff WHERE " + where, args);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			String[] row = new String[6];
			for (int i = 0; i < 6; i++) {
				row[i] = cursor.getString(i);
			}
			return row;
		} finally {
			cursor.close();
		}
	}

	static int count(String table) {
		Cursor cursor = app().myDBHelper.MyDB().rawQuery("SELECT COUNT(*) FROM " + table, null);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}

	static String catId(String name) {
		Cursor cursor = app().myDBHelper.MyDB().rawQuery(
				"SELECT cat_id FROM Catagory WHERE cat_name=?", new String[] { name });
		cursor.moveToFirst();
		String id = cursor.getString(0);
		cursor.close();
		return id;
	}

	/** The text of the latest custom toast, or null when none was shown. */
	static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txt)).getText().toString();
	}
}
