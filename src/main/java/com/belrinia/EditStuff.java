/*
 * Lets the user edit a stored item: its name, description, picture and recorded audio note. From
 * this screen the user can also delete the item or hand a reminder to a calendar app. The item's
 * current values arrive through static fields on AppData, which this screen also writes back: Flag
 * and the typed text before recording, and imgURL and CatDetail_imgpath after a gallery pick.
 * onCreate wires the views through init and onclick and then fills the inputs, and ViewImage draws
 * the picture once the view has a measured size. Saving and deleting go through BaseCountrydetails
 * and then open SearchByCatagory.
 */
package com.belrinia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.countrydb.Base.BaseCountrydetails;
import com.android.database.countrydb.others.ApplicationConstant;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

public class EditStuff extends Activity {
	private ImageView product_img, record_img, done_edit, play_img,
			info_edit_img,cancel;
	private EditText name_et, desc_et;
	private LinearLayout find_stuff_bar, add_stuff_bar;
	private RelativeLayout RLsetRemainder, rlCamera,delete_stuff,
			rlGalary;
	/**
	 * finalHeight and finalWidth are the measured size of the product image, set in the pre-draw
	 * callback of ViewImage. Year through min hold the date and time last read from the reminder
	 * picker.
	 */
	private int finalHeight, finalWidth,Year,month,day,hour,min;
	/**
	 * Kept as a field so the next tap on play can release the player started by the previous tap.
	 */
	private MediaPlayer mp;
	private TextView txt_header;
	private ApplicationConstant app;
	/**
	 * PurchaseFlag and Facebook_Sharing_Flag are read from default preferences in onCreate.
	 * Stuffname is copied in DataTimeDialog so its set listener can read it after the method
	 * returns.
	 */
	private String PurchaseFlag,Facebook_Sharing_Flag,selected_category_name,Stuffname;
	private SharedPreferences prefs;
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	private String formattedDate;
	private final Context context = this;
	private String[] catname_array;
	private String[] CategoryArray;
	private MediaRecorder recorder;
	private TimePicker tm;
	private DatePicker dp;
	private Button set, cancel_popup;
	private ImageView adv;
	private RelativeLayout addstuf_catagory;
	private String description;
	private Spinner catagory_spin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be dropped before setContentView, which throws if a window
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.edit_stuf);
		EasyTracker.getInstance().setContext(context);
		mGaInstance = GoogleAnalytics.getInstance(context);
		mGaTracker = mGaInstance.getTracker("UA-XXXX-Y");
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The launch time as text, sent below as the timing category.
		formattedDate = df.format(c.getTime());
		checkForUpdates();
		mGaTracker.sendTiming(formattedDate, 3L, "high_scores", null);
		app = (ApplicationConstant) getApplication();
		// init has to run before onclick, because every listener is attached to a view field that
		// init fills.
		init();
		onclick();
		// Read errors are swallowed; both flags then stay null, which the check below treats as
		// not purchased.
		try
		{
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			PurchaseFlag = prefs.getString("purchase_flag", null);
			Facebook_Sharing_Flag = prefs.getString("fb_flag", null);
		}
		catch(Exception e)
		{
		}
		// With no stored purchase flag, the banner loads ads.
		if(PurchaseFlag==null){
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
	
		}
		// To display the dialog only first time
		String check = null;
		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			check = prefs.getString("info4", null);
		} catch (Exception e) {

		}
		// The info4 key is saved before the dialog is shown, so the help popup appears only on the
		// first open of this screen, even if it is closed at once.
		if (check == null) {
			try {
				Editor e = prefs.edit();
				e.putString("info4", "ok");
				e.commit();

				show_dialog();
			} catch (Exception e) {

			}

		}
		// Applying fonts
		String fontPath = "fonts/ufonts.ttf";
		// Loaded from the app's assets folder; only the header uses this font.
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		txt_header.setTypeface(tf);

		// To set Product Image on ImageView
		ViewImage();

		// To set title,description and stuff name
		if (AppData.Flag.equalsIgnoreCase("editstuf")) {
			txt_header.setText("Edit" + " " + AppData.Edit_stuff_name);
			desc_et.setText(AppData.Edit_stuff_desc);
			name_et.setText(AppData.Edit_stuff_name);
			// The play icon shows as active only when a recording path is stored.
			if (AppData.CatDetail_recordpath != null) {
				play_img.setImageResource(R.drawable.playaudio);
			} else {
				play_img.setImageResource(R.drawable.playaudio_inactive);
			}

		} else {
			desc_et.setText(AppData.CatDetail_desc);
			name_et.setText(AppData.CatDetail_name);
			txt_header.setText("Edit" + " " + AppData.CatDetail_name);
			if (AppData.CatDetail_recordpath != null) {
				play_img.setImageResource(R.drawable.playaudio);
			} else {
				play_img.setImageResource(R.drawable.playaudio_inactive);
			}
		}
	}

	@Override
	public void onBackPressed() {

			// The back key is swallowed, so the screen is left only through its bars, Done or
			// Delete.
			return;
	};

	/*
	 * Showing the image picked from the gallery or camera on the product image
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		// imgURL is set by onActivityResult after a gallery pick. The file is first decoded at a
		// reduced size that fits the view's current size, then scaled exactly onto the view.
		if (AppData.imgURL != null) {
			int hight = product_img.getHeight();
			int width = product_img.getWidth();
			Bitmap bitMapImage = ShrinkBitmap(AppData.imgURL, width, hight);
			if (bitMapImage != null) {
				product_img.setImageBitmap(Bitmap.createScaledBitmap(bitMapImage,
						width, hight, false));
				bitMapImage.recycle();
			}
		}
		// The saved image is loaded again at the next draw, as on the first one.
		ViewImage();
	}

	/**
	 * Decodes the file in two passes. The first pass uses inJustDecodeBounds to read only the
	 * dimensions, and the larger of the two rounded-up ratios then becomes inSampleSize. Example:
	 * a 3000x2000 image for a 400x300 view gives heightRatio = ceil(2000/300) = 7 and widthRatio =
	 * ceil(3000/400) = 8, so inSampleSize is 8.
	 */
	private Bitmap ShrinkBitmap(String file, int width, int height) {
		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		bmpFactoryOptions.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(file, bmpFactoryOptions);

		int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight
				/ (float) height);
		int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth
				/ (float) width);

		// When neither ratio is above 1, the default sample size of 1 is kept and the image is
		// decoded at full size.
		if (heightRatio > 1 || widthRatio > 1) {
			if (heightRatio > widthRatio) {
				bmpFactoryOptions.inSampleSize = heightRatio;
			} else {
				bmpFactoryOptions.inSampleSize = widthRatio;
			}
		}

		// The second pass decodes pixels and returns null if the file cannot be decoded.
		bmpFactoryOptions.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, bmpFactoryOptions);
	}

	/*
	 * Implementation of Google Analytics when activity start and stop
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so the analytics session covers only the time the
		// screen is visible.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	/*
	 * Checking for crashes with HockeyApp
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so crash reports saved by earlier runs are
		// found whenever the screen comes back.
		checkForCrashes();
	}

	private void checkForCrashes() {
		CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID");
	}

	private void checkForUpdates() {
		// Called once from onCreate.
		UpdateManager.register(this, "YOUR_HOCKEYAPP_APP_ID");
	}

	private void show_dialog() {
		final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.pop_editstuff);
		// The cancel field is shared with the info-icon popup, and each assignment points it at
		// the newest dialog's button.
		cancel = (ImageView) dialog.findViewById(R.id.cancel_editstuf);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void openCamera() {
		// Marks this screen in AppData.page before Capturecamera starts; when this screen comes
		// back, onRestart reloads the picture.
		AppData.page = "edit";
		startActivity(new Intent(getApplicationContext(), Capturecamera.class));

	}

	public void openGallery() {
		Intent i = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 4 is matched in onActivityResult to read back the chosen image.
		startActivityForResult(i, 4);
	}

	private void init() {

		product_img = (ImageView) findViewById(R.id.editstuf_addimg);
		record_img = (ImageView) findViewById(R.id.editstuf_recordimg);
		play_img = (ImageView) findViewById(R.id.editstuf_playimg);

		name_et = (EditText) findViewById(R.id.et_edit_name);
		desc_et = (EditText) findViewById(R.id.et_edit_description);

		RLsetRemainder = (RelativeLayout) findViewById(R.id.edit_remainder);

		find_stuff_bar = (LinearLayout) findViewById(R.id.find_stuff_bar);
		add_stuff_bar = (LinearLayout) findViewById(R.id.add_stuff_bar);
		done_edit  = (ImageView) findViewById(R.id.done_edit_img);
		txt_header = (TextView) findViewById(R.id.editstuff_txtTitle);
		info_edit_img = (ImageView) findViewById(R.id.info_editstuf);
		delete_stuff = (RelativeLayout) findViewById(R.id.delete_Stuff);

	}
		/**
		 * Asks for a date and time, then hands a new event to whichever app handles the
		 * "vnd.android.cursor.item/event" type. The name and description are stored in fields so
		 * the set listener can read them after this method returns.
		 */
		private void DataTimeDialog(String name,String desc) {
		Stuffname =name;
		description =desc;
		final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.datetime_picker);
		dp = (DatePicker) dialog.findViewById(R.id.dp_date);
		tm = (TimePicker) dialog.findViewById(R.id.tp_time);
		set = (Button) dialog.findViewById(R.id.btn_set_alarm);
		cancel_popup = (Button) dialog.findViewById(R.id.btn_quit_alarm);
		set.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Year = dp.getYear();
				month = dp.getMonth();
				day = dp.getDayOfMonth();
				hour = tm.getCurrentHour();
				min = tm.getCurrentMinute();
				Calendar beginTime = Calendar.getInstance();
				// Calendar.set leaves the current seconds and milliseconds in place. DatePicker
				// months are zero-based, like Calendar's, so the month passes through unchanged.
				beginTime.set(Year, month, day, hour, min);
				Intent intent = new Intent(Intent.ACTION_EDIT);
				intent.setType("vnd.android.cursor.item/event");
				intent.putExtra("title", Stuffname);
				intent.putExtra("description", description);
				intent.putExtra("beginTime", beginTime.getTimeInMillis());
				// The end equals the begin, so the event has no length.
				intent.putExtra("endTime",
						beginTime.getTimeInMillis());
				startActivity(intent);
				dialog.dismiss();
			}
		});
		cancel_popup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// The dialog can then be closed only by its two buttons or the back key.
		dialog.setCanceledOnTouchOutside(false);
	}

	private void onclick() {
		// A reminder needs a name: an empty name shows a toast instead of the date picker.
		RLsetRemainder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String name = name_et.getText().toString();
				String desc = desc_et.getText().toString();
				if (name != null && name.length() > 0) {
					DataTimeDialog(name,desc);
				}
				else
				{
					// The toast uses the custom layout so its text can be set; the same block is
					// repeated for the play and done buttons.
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.custom_toast,
					 		(ViewGroup) findViewById(R.id.mainrl_toast));
					TextView text = (TextView)layout.findViewById(R.id.txt);
					text.setText("Enter the name");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				}
				
			}
		});
		
		// Asks for confirmation in a shared popup whose close icon is hidden. Done deletes the
		// item by the id in AppData.CatDetail_stufid and then opens SearchByCatagory.
		delete_stuff.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				final Dialog dialog = new Dialog(context,
						R.style.FullHeightDialog);

				dialog.setContentView(R.layout.popup_add);
				dialog.setCanceledOnTouchOutside(false);
				Button popup_done = (Button) dialog
						.findViewById(R.id.btnDone);
				Button popup_cancel = (Button) dialog
						.findViewById(R.id.btnCancel);
				ImageView imageClose = (ImageView) dialog
						.findViewById(R.id.close_img);
				imageClose.setVisibility(View.GONE);
				popup_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				popup_done.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
							BaseCountrydetails m_baseCountryDeatails = new BaseCountrydetails(
									app);
							m_baseCountryDeatails
									.deleteData(AppData.CatDetail_stufid);
							
					
						startActivity(new Intent(getApplicationContext(),
								SearchByCatagory.class));
					}
				});

				dialog.show();

			}
		});

		// Sends an analytics event, then shows the same help popup that show_dialog shows on the
		// first open.
		info_edit_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mGaTracker.sendEvent("ui_action", "information_edit_click",
						"information_edit__image", 3L);
				final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
				dialog.setContentView(R.layout.pop_editstuff);
				cancel = (ImageView)dialog.findViewById(R.id.cancel_editstuf);
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		// Lets the user pick a picture source; either choice dismisses the chooser before opening
		// the camera or gallery.
		product_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mGaTracker.sendEvent("ui_action", "capture_click",
						"capture_image", 3L);
				final Dialog dialog = new Dialog(context,
						R.style.FullHeightDialog);
				dialog.setContentView(R.layout.popupcamerdialog);
				dialog.setCanceledOnTouchOutside(false);
				rlCamera = (RelativeLayout) dialog
						.findViewById(R.id.RLRadioCamera);
				rlGalary = (RelativeLayout) dialog
						.findViewById(R.id.RLRadioGalary);

				rlCamera.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						openCamera();
					}
				});
				rlGalary.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						openGallery();
					}
				});

				dialog.show();
			}
		});
		// Opens the recorder and saves the text typed so far into AppData, with Flag set to
		// "editstuf", so onCreate restores it.
		record_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mGaTracker.sendEvent("ui_action", "record_click",
						"record_image", 3L);

				startActivity(new Intent(getApplicationContext(),
						RecordAudioNote.class));
				// These assignments come after startActivity but still take effect first, because
				// the new screen starts only after this handler returns.
				AppData.Flag = "editstuf";
				AppData.Edit_stuff_name = name_et.getText().toString();
				AppData.Edit_stuff_desc = desc_et.getText().toString();

			}
		});
		play_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mGaTracker.sendEvent("ui_action", "play_click", "play_image",
						3L);
				// The stored path is joined to the external storage root; with no path, a "record
				// audio" toast is shown instead.
				if (AppData.CatDetail_recordpath != null) {
					audioPlayer(Environment.getExternalStorageDirectory()
							.toString(), AppData.CatDetail_recordpath);
				}

				else {
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.custom_toast,
					 		(ViewGroup) findViewById(R.id.mainrl_toast));
					TextView text = (TextView)layout.findViewById(R.id.txt);
					text.setText("record audio");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				}
			}
		});
		// Saves every field in one call: the name and description come from the inputs, and the
		// id, image, audio and category come from AppData.
		done_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mGaTracker.sendEvent("ui_action", "done_edit_click",
						"done_edit_image", 3L);
				String name = name_et.getText().toString();
				String desc = desc_et.getText().toString();
				String sid = AppData.CatDetail_stufid;
				String img_path = AppData.CatDetail_imgpath;
				String Audio = AppData.CatDetail_recordpath;
				String cat_id = AppData.CatDetail_catagoryId;
				// An empty name blocks the save and shows the "Enter the name" toast.
				if (name != null && name.length() > 0) {
					BaseCountrydetails m_baseCountryDeatails = new BaseCountrydetails(
							app);
					boolean updated = m_baseCountryDeatails.UpdateData(sid, img_path,
							Audio, name, cat_id, desc);
					// The toast and the return to SearchByCatagory happen only when UpdateData
					// reports success; when it returns false, the screen stays as it is.
					if (updated) {
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.custom_toast,
						 		(ViewGroup) findViewById(R.id.mainrl_toast));
						TextView text = (TextView)layout.findViewById(R.id.txt);
						text.setText("updated");
						Toast toast = new Toast(getApplicationContext());
						toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setView(layout);
						toast.show();
						startActivity(new Intent(getApplicationContext(),
								SearchByCatagory.class));
					}
				} else {
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.custom_toast,
					 		(ViewGroup) findViewById(R.id.mainrl_toast));
					TextView text = (TextView)layout.findViewById(R.id.txt);
					text.setText("Enter the name");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				}

			}
		});
		// Both bars send an analytics event and then open the add or search screen.
		add_stuff_bar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mGaTracker.sendEvent("ui_action", "add_stuff_click",
						"add_stuff_image", 3L);
				startActivity(new Intent(getApplicationContext(), AddStuff.class));
			}
		});
		find_stuff_bar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mGaTracker.sendEvent("ui_action", "find_stuff_click",
						"find_stuff_image", 3L);
				startActivity(new Intent(getApplicationContext(),
						SearchByCatagory.class));
			}
		});
	}

	/*
	 * Playing Audio file
	 */

	public void audioPlayer(String path, String fileName) {
		// set up MediaPlayer; the one of the previous tap is released first
		if (mp != null) {
			mp.release();
		}
		mp = new MediaPlayer();
		try {
			// The path and file name are joined with "/", so fileName is read relative to the
			// directory passed in.
			mp.setDataSource(path + "/" + fileName);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// start runs even if either step above threw, since those errors are only printed.
		mp.start();

		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
			}
		});
	}

	/*
	 * Displaying ImageView
	 */
	private void ViewImage() {
		// The image view has no measured size during onCreate, so the image is loaded in the
		// first pre-draw callback, which then removes itself. Returning true lets that draw go
		// ahead.
		ViewTreeObserver vto = product_img.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				product_img.getViewTreeObserver().removeOnPreDrawListener(this);
				finalHeight = product_img.getMeasuredHeight();
				finalWidth = product_img.getMeasuredWidth();
				// If there is no path, or the file cannot be decoded, the add-image placeholder is
				// shown.
				if (AppData.CatDetail_imgpath != null) {
					String path = AppData.CatDetail_imgpath;
					System.gc();
					File imageFile = new File(path);
					Bitmap bitmap = BitmapFactory.decodeFile(imageFile
							.getAbsolutePath());
					if (bitmap != null) {
						// Scaled to exactly the measured width and height, so the aspect ratio is
						// not kept.
						product_img.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
								finalWidth, finalHeight, true));
					} else {
						product_img.setImageResource(R.drawable.addimage);
					}
				}

				else {
					product_img.setImageResource(R.drawable.addimage);
				}

				return true;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful gallery pick (request code 4) that returns data is handled.
		if (requestCode == 4 && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			// The MediaStore DATA column gives the file path of the picked image.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			// imgURL is set even when the path is null. CatDetail_imgpath changes only on a real
			// path, and it is the value that Done saves.
			AppData.imgURL = picturePath;
			if (picturePath != null) {
				AppData.CatDetail_imgpath = picturePath;
			}

			cursor.close();
			System.gc();
			Bitmap bitMapImage = BitmapFactory.decodeFile(picturePath);
			int hight = product_img.getHeight();
			int width = product_img.getWidth();
			if (bitMapImage != null) {
				product_img.setImageBitmap(Bitmap.createScaledBitmap(bitMapImage,
						width, hight, false));
			}

		}
	}

}
