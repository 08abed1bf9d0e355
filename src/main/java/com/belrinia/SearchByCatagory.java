/*
 * Loads every stuff row, joined with its category name, into AppData.GlobalStuffList once in
 * onCreate. A filtered copy in shownList is shown through an ArrayAdapter whose rows read "name -
 * category". Each keystroke refilters that shared list, and nothing is read from the database
 * again until the screen is created anew. A tap copies the row's fields into the AppData CatDetail
 * fields that CatagoryDetails reads, then opens it.
 */
package com.belrinia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.database.countrydb.others.ApplicationConstant;

import java.util.ArrayList;

/**
 * Lists the saved stuff with its category, narrowed by the search field; a tap opens the details.
 */
public class SearchByCatagory extends Activity {

	private EditText inputSearch;
	private ListView listview;
	private LinearLayout add_stuff_bar;
	/**
	 * This is the adapter's backing list, so it is cleared and refilled in place; assigning a new
	 * list would leave the adapter showing the old one.
	 */
	private final ArrayList<StufGetSet> shownList = new ArrayList<StufGetSet>();
	private ArrayAdapter<StufGetSet> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.searchby_catagory);

		inputSearch = (EditText) findViewById(R.id.SearchBy_inputSearch);
		listview = (ListView) findViewById(R.id.SearchBy_listview);
		add_stuff_bar = (LinearLayout) findViewById(R.id.add_stuff_bar);

		// This must run before ShowStuff, which reads GlobalStuffList.
		LoadStuff();
		adapter = new ArrayAdapter<StufGetSet>(this, R.layout.searchby_catlist_row,
				R.id.SearchbyCatagory_list_txt, shownList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				StufGetSet stuff = getItem(position);
				TextView text = (TextView) row.findViewById(R.id.SearchbyCatagory_list_txt);
				// A stuff whose cat_id matches no category gets a null name from the LEFT JOIN and
				// shows only its own name, for example "Lamp" rather than "Lamp - Furniture".
				text.setText(stuff.getCatname() == null ? stuff.getName()
						: stuff.getName() + " - " + stuff.getCatname());
				return row;
			}
		};
		listview.setAdapter(adapter);
		// An empty search matches every row, because every string contains the empty string, so
		// the full list shows first.
		ShowStuff("");

		inputSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ShowStuff(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes shownList, the filtered list the adapter shows, not
				// GlobalStuffList.
				StufGetSet stuff = shownList.get(position);
				AppData.CatDetail_stufid = stuff.getStuffid();
				AppData.CatDetail_name = stuff.getName();
				AppData.CatDetail_desc = stuff.getDesc();
				AppData.CatDetail_imgpath = stuff.getImage();
				AppData.CatDetail_recordpath = stuff.getAudio();
				AppData.CatDetail_catagoryId = stuff.getCatid();
				AppData.CatDetail_catagory = stuff.getCatname();
				// A Flag left at "editstuf" would make the edit screen show texts typed earlier.
				AppData.Flag = "a";
				startActivity(new Intent(getApplicationContext(), CatagoryDetails.class));
			}
		});

		add_stuff_bar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), AddStuff.class));
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back does nothing on this screen; the add-stuff bar is the way on.
		return;
	}

	/** Reads every stuff row with its category name into AppData.GlobalStuffList. */
	private void LoadStuff() {
		// A new list each time means an earlier load is replaced rather than appended to.
		AppData.GlobalStuffList = new ArrayList<StufGetSet>();
		Cursor cursor = ((ApplicationConstant) getApplication()).myDBHelper.MyDB().rawQuery(
				"SELECT s.stuff_id, s.name, s.description, s.image, s.audio, s.cat_id, c.cat_name"
						+ " FROM stuff s LEFT JOIN Catagory c ON s.cat_id = c.cat_id", null);
		while (cursor.moveToNext()) {
			StufGetSet stuff = new StufGetSet();
			stuff.setStuffid(cursor.getString(0));
			stuff.setName(cursor.getString(1));
			stuff.setDesc(cursor.getString(2));
			stuff.setImage(cursor.getString(3));
			stuff.setAudio(cursor.getString(4));
			stuff.setCatid(cursor.getString(5));
			stuff.setCatname(cursor.getString(6));
			AppData.GlobalStuffList.add(stuff);
		}
		cursor.close();
	}

	/** Shows the stuff whose category name or name holds the text, ignoring case. */
	private void ShowStuff(String text) {
		// Both the search and each value are lowercased, so the match ignores case. For example,
		// "LAM" finds "Desk Lamp", and "furn" finds every row in Furniture.
		String search = text.toLowerCase();
		shownList.clear();
		for (StufGetSet stuff : AppData.GlobalStuffList) {
			if (Holds(stuff.getCatname(), search) || Holds(stuff.getName(), search)) {
				shownList.add(stuff);
			}
		}
		adapter.notifyDataSetChanged();
	}

	private static boolean Holds(String value, String search) {
		// A null value counts as an empty string, so it matches only an empty search.
		return (value == null ? "" : value).toLowerCase().contains(search);
	}
}
