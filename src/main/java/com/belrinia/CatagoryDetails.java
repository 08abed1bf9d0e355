/*
 * Shows the detail screen for one stored item, reading its name, description, image path and
 * audio-note path from static AppData fields. onCreate must run init before onclick, ViewImage and
 * StartRecord, because those use the views that init looks up. The image is scaled down to the
 * view's measured size, and the audio note starts playing at once; the user can then pause or
 * resume it. The screen also builds a prefilled calendar event from a date and time dialog, opens
 * the edit, add and search screens, and sends analytics events. A banner ad loads only when no
 * purchase flag is stored.
 */
package com.belrinia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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

public class CatagoryDetails extends Activity {

	private ImageView cat_detail_img,player,back_img,adv_img;
	private RelativeLayout play_record,RLremainder;
	private TextView txt_cat_det,header_txt,txt_play;
    private SharedPreferences prefs;
	private LinearLayout add_stuff_bar,find_stuff_bar;
	/**
	 * Measured size of the detail image view, filled in just before drawing and used as the target
	 * for ShrinkBitmap.
	 */
	private int finalHeight,finalWidth;
	/**
	 * Single player for the audio note, created by audioPlayer and released in onDestroy; it stays
	 * null when the item has no record path.
	 */
	private MediaPlayer mp;
	private ImageView edit_det;
	// Popup Alarm 
	private MediaRecorder recorder;
	private Button cancel_popup,set;
	private DatePicker dp;
	private TimePicker tm;
	private final Context context=this;
	/**
	 * Time of screen creation, formatted as year-month-day hour:minute:second in 24-hour time.
	 */
	private String formattedDate;
	/**
	 * Date and time last chosen in the reminder dialog; month is zero-based as DatePicker returns
	 * it, which is what Calendar.set expects.
	 */
	private int Year,month,day,hour,min;
	private String Stuffname,description,Facebook_Sharing_Flag,PurchaseFlag;
	private Tracker mGaTracker;
	private GoogleAnalytics mGaInstance;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.catagory_details);

		EasyTracker.getInstance().setContext(context);
		mGaInstance = GoogleAnalytics.getInstance(context);//context is the current context, like a service
		mGaTracker = mGaInstance.getTracker("UA-XXXX-Y"); //Put your tracker id here

		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formattedDate = df.format(c.getTime());

		checkForUpdates();
		init();
		onclick();

		// Update for Purchase Article
		try{
			prefs = PreferenceManager.getDefaultSharedPreferences(CatagoryDetails.this);
			PurchaseFlag = prefs.getString("purchase_flag", null);
			Facebook_Sharing_Flag = prefs.getString("fb_flag", null);
		}catch(Exception e){

		}

		// Any stored purchase_flag value, even an empty string, suppresses the ad; only an absent
		// key, or a failed preference read, shows it.
		if(PurchaseFlag == null){

			// Ad mob banner
			AdView adView = (AdView)this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
		}

		// Both steps rely on AppData already holding the selected item's image and record paths.
		ViewImage();
		StartRecord();
		txt_cat_det.setText(AppData.CatDetail_desc);

		String fontPath = "fonts/ufonts.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		header_txt.setTypeface(tf);
		header_txt.setText(AppData.CatDetail_name);

		add_stuff_bar.setBackgroundColor(getResources().getColor(R.color.FadeOrrange));
		find_stuff_bar.setBackgroundColor(getResources().getColor(R.color.Orrange));

	}

	// Back key is ignored on this screen
	@Override
	public void onBackPressed(){
	}

	/**
	 * Decodes in two passes: first only the bounds, then the pixels with a sample size. For a
	 * 1000x1600 file and a 500x500 target, widthRatio is 2 and heightRatio is ceil(3.2)=4, so
	 * inSampleSize is 4 and the result is about 250x400. When both ratios are at most 1 the sample
	 * size stays at its default and the file decodes at full size.
	 */
	private Bitmap ShrinkBitmap(String file, int width, int height){

		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		bmpFactoryOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, bmpFactoryOptions);

		int heightRatio = (int)Math.ceil(bmpFactoryOptions.outHeight/(float)height);
		int widthRatio = (int)Math.ceil(bmpFactoryOptions.outWidth/(float)width);

		// The larger ratio is chosen so that both decoded dimensions fit within the target.
		if (heightRatio > 1 || widthRatio > 1)
		{
			if (heightRatio > widthRatio)
			{
				bmpFactoryOptions.inSampleSize = heightRatio;
			} else {
				bmpFactoryOptions.inSampleSize = widthRatio;
			}
		}

		// Must be reset, or the second decode would again return only bounds and no bitmap.
		bmpFactoryOptions.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, bmpFactoryOptions);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so that analytics sees each visible period of the
		// screen.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	// The audio note stops once the screen is gone, e.g. after its back icon.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mp != null) {
			mp.release();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Crash reports are checked on every resume, while update checks run only once in
		// onCreate.
		checkForCrashes();
	}

	private void checkForCrashes() {
		CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID");
	}

	private void checkForUpdates() {
		UpdateManager.register(this, "YOUR_HOCKEYAPP_APP_ID");
	}

	private void ViewImage() {

		ViewTreeObserver vto = cat_detail_img.getViewTreeObserver();
		// The size is read in a pre-draw callback because the view has no measured width or height
		// until layout has run; returning true lets the drawing go ahead.
		vto.addOnPreDrawListener(new  OnPreDrawListener() {
			@Override
			public  boolean onPreDraw() {
				try{

					finalHeight = cat_detail_img.getMeasuredHeight();
					finalWidth = cat_detail_img.getMeasuredWidth();

					if(AppData.CatDetail_imgpath != null){

						String imgpath = AppData.CatDetail_imgpath;
						System.gc();
						File imgFile = new  File(imgpath);
						Bitmap myBitmap = ShrinkBitmap(imgFile.getAbsolutePath(), finalWidth, finalHeight);
						cat_detail_img.setImageBitmap(myBitmap);
					}
					else{

						cat_detail_img.setImageResource(R.drawable.noimage_big);
					}

				}
				catch(NullPointerException e){
					cat_detail_img.setImageResource(R.drawable.noimage_big);
				}
				return true;
			}

		});
	}

	private void StartRecord() {

		if(AppData.CatDetail_recordpath != null){

			// The record path is relative, so it is joined to the external storage root, for
			// example root plus "/" plus the stored name.
			audioPlayer(Environment.getExternalStorageDirectory().toString(),AppData.CatDetail_recordpath);
		}
		else{

			// Without a record the play and pause control is hidden, and mp is never created.
			play_record.setVisibility(View.GONE);
		}
	}

	//---audio playing method----------------------------------

	public void audioPlayer(String dir,String fileName){
		//set up MediaPlayer
		mp = new MediaPlayer();

		// Errors while setting the source or preparing are only printed, and start is still called
		// afterwards.
		try {
			mp.setDataSource(dir+"/"+fileName);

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
		mp.start();

		// When playback ends, the label and icon go back to the play state, so the next tap on the
		// control starts playback again.
		mp.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				txt_play.setText("Play Audio Note");
				player.setImageResource(R.drawable.playaudionote);

			}
		});
	}

	private void init() {

		find_stuff_bar   	  = (LinearLayout)findViewById(R.id.find_stuff_bar);
		add_stuff_bar 	      = (LinearLayout)findViewById(R.id.add_stuff_bar);
		txt_cat_det      	  = (TextView)findViewById(R.id.detail_txt);
		header_txt      	  = (TextView)findViewById(R.id.catdet_txtTitle);
		cat_detail_img        = (ImageView)findViewById(R.id.detail_img);
		play_record 		  = (RelativeLayout)findViewById(R.id.RLpause);
		txt_play 			  = (TextView)findViewById(R.id.play_detail_txt);
		player 				  = (ImageView)findViewById(R.id.player);
		edit_det              = (ImageView)findViewById(R.id.edit_img);
		RLremainder 		  = (RelativeLayout)findViewById(R.id.RLcatdet_remainder);
		back_img 			  = (ImageView)findViewById(R.id.back_catdet);
	}

	/**
	 * Stores the name and description in fields so that the Set button's listener sends the values
	 * given by the latest call.
	 */
	private void DataTimeDialog(String Stuffname,String description){

		this.Stuffname=Stuffname;
		this.description=description;
		final Dialog dialog=new Dialog(context,R.style.FullHeightDialog);
		dialog.setContentView(R.layout.datetime_picker);
		dp=(DatePicker)dialog.findViewById(R.id.dp_date);
		tm=(TimePicker)dialog.findViewById(R.id.tp_time);
		set=(Button)dialog.findViewById(R.id.btn_set_alarm);
		cancel_popup=(Button)dialog.findViewById(R.id.btn_quit_alarm);
		set.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Year=dp.getYear();
				month=dp.getMonth();
				day=dp.getDayOfMonth();
				hour=tm.getCurrentHour();
				min=tm.getCurrentMinute();
				// Only year through minute are set, so seconds and milliseconds keep the current
				// time's values.
				Calendar beginTime = Calendar.getInstance();
				beginTime.set(Year, month, day, hour, min);
				// Opens a calendar event editor with the item as title and description; begin and
				// end are the same instant, so the event has no length.
				Intent intent = new Intent(Intent.ACTION_EDIT);
				intent.setType("vnd.android.cursor.item/event");
				intent.putExtra("title",CatagoryDetails.this.Stuffname);
				intent.putExtra("description",CatagoryDetails.this.description);
				intent.putExtra("beginTime", beginTime.getTimeInMillis());
				intent.putExtra("endTime", beginTime.getTimeInMillis());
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
		// A tap outside the dialog does not close it; only Set or Cancel dismisses it.
		dialog.setCanceledOnTouchOutside(false);
	}

	private void onclick() {

		RLremainder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String name = AppData.CatDetail_name;
				String desc = AppData.CatDetail_desc;

				// A reminder needs a non-empty name; otherwise a custom centred toast asks for one
				// instead of opening the dialog.
				if(name!=null && name.length()>0)
				{
					DataTimeDialog(name,desc);
				}
				else
				{
					LayoutInflater inflater = getLayoutInflater();
					  View layout = inflater.inflate(R.layout.custom_toast,
					                                 (ViewGroup) findViewById(R.id.mainrl_toast));
					  TextView text = (TextView) layout.findViewById(R.id.txt);
					    text.setText("Enter the name");

					    Toast toast = new Toast(getApplicationContext());
					    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					    toast.setDuration(Toast.LENGTH_SHORT);
					    toast.setView(layout);
					    toast.show();

				}
			}
		});

		back_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each navigation tap sends a ui_action event with value 2 before it acts.
				mGaTracker.sendEvent("ui_action", "back_click", "back_image", 2L);
				finish();


			}
		});

		edit_det.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Track button click
				mGaTracker.sendEvent("ui_action", "edit_click", "edit_image", 2L);
				Intent intent=new Intent(getBaseContext(),EditStuff.class);
				startActivity(intent);
			}
		});

		add_stuff_bar.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Track button click
				mGaTracker.sendEvent("ui_action", "add_stuff_click", "add_stuff_layout", 2L);
				Intent intent = new Intent(getApplicationContext(),AddStuff.class);
				startActivity(intent);

			}
		});

		find_stuff_bar.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Track button click
				mGaTracker.sendEvent("ui_action", "find_stuff_click", "find_stuff_layout", 2L);
				Intent intent = new Intent(getApplicationContext(),SearchByCatagory.class);
				startActivity(intent);

			}
		});


		play_record.setOnClickListener( new OnClickListener() {

			public void onClick(View v) {

				// Tapping pauses while audio plays, and otherwise calls start, which resumes from
				// the paused position; the label and icon switch to match the new state.
				if(AppData.CatDetail_recordpath!=null){
					if(mp.isPlaying() && AppData.CatDetail_recordpath != null){
						pause_audioPlayer();
						txt_play.setText("Play Audio Note");
						player.setImageResource(R.drawable.playaudionote);
					}
					else if(AppData.CatDetail_recordpath != null){
						mp.start();
						txt_play.setText("Pause Audio Note");
						player.setImageResource(R.drawable.pauseaudionote);
					}
					else{
						Toast.makeText(getApplicationContext(), "there is no record persists", Toast.LENGTH_LONG).show();
					}
				}
				else{
					Toast.makeText(getApplicationContext(), "no record" , Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Stops playback; in MediaPlayer's state rules, a stopped player has to be prepared again
	 * before start can work.
	 */
	public void stop_audioPlayer(){

		mp.stop();

	}
	/**
	 * Keeps the playback position, so the next mp.start() from the play control resumes from that
	 * point.
	 */
	public void pause_audioPlayer(){

		mp.pause();

	}

}
