/*
 * Builds the add-stuff screen. It fills the category spinner from the Catagory table, keeps the
 * photo path and the audio-note path in shared AppData fields, and saves a new stuff row through
 * BaseCountrydetails.InsertStuffData. The photo comes either from Capturecamera, shown again in
 * onRestart, or from a gallery pick handled in onActivityResult. Tapping record first copies the
 * typed name, description and category id into AppData and sets Flag to "addstuf", so the next
 * onCreate restores them instead of clearing the photo and note. Saving needs a non-empty name and
 * then opens SearchByCatagory.
 */
package com.belrinia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.android.countrydb.Base.BaseCountrydetails;
import com.android.database.countrydb.others.ApplicationConstant;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Adds one stuff: photo from the camera or the gallery, name, description, category and an
 * audio note recorded on RecordAudioNote.
 */
public class AddStuff extends Activity {
	private ImageView product_img, record_img, play_img;
	private EditText name_et, desc_et;
	private Spinner catagory_spin;
	private RelativeLayout RLsave;
	private LinearLayout find_stuff_bar;
	private MediaPlayer mp;
	private ApplicationConstant app;
	private final Context context = this;
	/**
	 * catIds and catNames are filled from the same cursor in the same order, so one spinner
	 * position indexes both; catIds turns the chosen position into the cat_id kept in AppData
	 * while the recorder is open.
	 */
	private final ArrayList<String> catIds = new ArrayList<String>();
	private final ArrayList<String> catNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.add_stuff);
		app = (ApplicationConstant) getApplication();

		product_img = (ImageView) findViewById(R.id.addstuf_addimg);
		record_img = (ImageView) findViewById(R.id.addstuf_recordimg);
		play_img = (ImageView) findViewById(R.id.addstuf_playimg);
		name_et = (EditText) findViewById(R.id.et_add_name);
		desc_et = (EditText) findViewById(R.id.et_description);
		catagory_spin = (Spinner) findViewById(R.id.add);
		RLsave = (RelativeLayout) findViewById(R.id.RLsave_add);
		find_stuff_bar = (LinearLayout) findViewById(R.id.find_stuff_bar);

		// MyDB only returns a database after openDataBase has run on the application's helper. A
		// new database holds the nine categories that DbHelper seeds.
		Cursor cursor = app.myDBHelper.MyDB().rawQuery("SELECT cat_id, cat_name FROM Catagory", null);
		while (cursor.moveToNext()) {
			catIds.add(cursor.getString(0));
			catNames.add(cursor.getString(1));
		}
		cursor.close();
		ArrayAdapter<String> catAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, catNames);
		catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		catagory_spin.setAdapter(catAdapter);

		// Back from the recorder the typed texts are put back; opened afresh the screen starts
		// empty, since earlier screens leave a photo and a note set.
		if (AppData.Flag.equalsIgnoreCase("addstuf")) {
			name_et.setText(AppData.stuff_name);
			desc_et.setText(AppData.stuff_desc);
			// indexOf gives -1 when the saved id is null or no longer listed, and Math.max turns
			// that into the first category. For example, a saved id at index 3 selects position 3,
			// while a null id selects position 0.
			catagory_spin.setSelection(Math.max(0, catIds.indexOf(AppData.stuff_category_id)));
			// Resetting Flag makes a later fresh open clear the photo and note again instead of
			// restoring old texts.
			AppData.Flag = "a";
		} else {
			AppData.imgURL = null;
			AppData.CatDetail_recordpath = null;
		}
		ShowImage();
		// The play icon looks active only when a note path is set; the tap handler checks the path
		// again itself.
		play_img.setImageResource(AppData.CatDetail_recordpath != null ? R.drawable.playaudio
				: R.drawable.playaudio_inactive);
		onclick();
	}

	@Override
	public void onBackPressed() {
		// Back does nothing on this screen; Save and the find-stuff bar are the ways on.
		return;
	}

	/** Back from the camera, the new photo shows. */
	@Override
	protected void onRestart() {
		super.onRestart();
		ShowImage();
	}

	private void ShowImage() {
		if (AppData.imgURL != null) {
			// A path that does not decode gives a null bitmap, which leaves the image view empty.
			product_img.setImageBitmap(BitmapFactory.decodeFile(AppData.imgURL));
		}
	}

	private void onclick() {
		product_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
				dialog.setContentView(R.layout.popupcamerdialog);
				dialog.setCanceledOnTouchOutside(false);
				dialog.findViewById(R.id.RLRadioCamera).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Capturecamera reads page "add" and finishes back to this screen instead
						// of opening EditStuff, as CapturecameraTest checks.
						AppData.page = "add";
						startActivity(new Intent(getApplicationContext(), Capturecamera.class));
					}
				});
				dialog.findViewById(R.id.RLRadioGalary).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// onActivityResult only acts on this request code 4.
						startActivityForResult(new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
					}
				});
				dialog.show();
			}
		});
		record_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppData.Flag = "addstuf";
				AppData.stuff_name = name_et.getText().toString();
				AppData.stuff_desc = desc_et.getText().toString();
				// getSelectedItemPosition is -1 when the spinner has no items, and catIds.get(-1)
				// would throw, so a null id is stored instead.
				AppData.stuff_category_id = catagory_spin.getSelectedItemPosition() < 0 ? null
						: catIds.get(catagory_spin.getSelectedItemPosition());
				startActivity(new Intent(getApplicationContext(), RecordAudioNote.class));
			}
		});
		play_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppData.CatDetail_recordpath == null) {
					AppData.ToastMessage("record audio", context);
					return;
				}
				try {
					mp = new MediaPlayer();
					// The note is kept as a path relative to external storage, so it is joined to
					// that directory before playing.
					mp.setDataSource(Environment.getExternalStorageDirectory() + "/"
							+ AppData.CatDetail_recordpath);
					mp.prepare();
					mp.start();
				} catch (IOException e) {
					// A missing or unreadable note file only logs the stack trace; the user sees
					// nothing.
					e.printStackTrace();
				}
			}
		});
		RLsave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = name_et.getText().toString();
				if (name.length() == 0) {
					AppData.ToastMessage("Enter the name", context);
					return;
				}
				BaseCountrydetails m_baseCountryDeatails = new BaseCountrydetails(app);
				// The category is passed by name, not id, and InsertStuffData looks the id up;
				// DataLayerTest shows that an unknown name still inserts the row with an empty
				// cat_id. The photo and note paths may be null.
				if (m_baseCountryDeatails.InsertStuffData(AppData.imgURL,
						AppData.CatDetail_recordpath, name,
						(String) catagory_spin.getSelectedItem(), desc_et.getText().toString())) {
					AppData.ToastMessage("saved", context);
					// The new row shows there because SearchByCatagory reloads every row in its
					// onCreate.
					startActivity(new Intent(getApplicationContext(), SearchByCatagory.class));
				}
			}
		});
		find_stuff_bar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), SearchByCatagory.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes are ignored, and a null data intent would leave
		// no Uri to query.
		if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor.moveToFirst()) {
				// An empty cursor keeps the previous photo path.
				AppData.imgURL = cursor.getString(0);
			}
			cursor.close();
			ShowImage();
		}
	}
}
