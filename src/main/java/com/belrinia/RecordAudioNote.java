/*
 * Runs a full-screen activity that records one audio note from the microphone, plays it back and
 * then returns to the add or edit screen. Image controls swap visibility to show the state: start
 * and stop record replace each other, play and stop play replace each other, and done and save
 * appear only after a take or a playback has ended. startRecording puts a timestamped file name in
 * AppData.recorded_file_name, which the stop handler copies into AppData.CatDetail_recordpath and
 * playback reads back. Each tap also sends a tracker event, and an ad loads only when no purchase
 * flag is stored.
 */
package com.belrinia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import java.util.Date;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

public class RecordAudioNote extends Activity {

	/**
	 * Kept so the anonymous listeners can hand this activity to the Dialog constructor.
	 */
	private final Context context = this;
	/**
	 * cancel is reassigned to the close button of whichever info dialog was built last.
	 */
	ImageView cancel, adv;
	private LinearLayout find_stuff_bar, add_stuff_bar;
	MediaPlayer mp;
	ImageView start_record, stop_record, play_recorded_audio,
			stop_recorded_audio, play_inactv;
	private ImageView done_record, info_record;
	private RelativeLayout RLsave;
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	private String formattedDate;
	private SharedPreferences prefs;
	private String PurchaseFlag;
	private TextView tv_header;
	private String check, Facebook_Sharing_Flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can't be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.recordaudio_note);

		EasyTracker.getInstance().setContext(context);
		mGaInstance = GoogleAnalytics.getInstance(context);
		mGaTracker = mGaInstance.getTracker("UA-XXXX-Y");

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The time the screen opened, later sent as the timing category.
		formattedDate = df.format(c.getTime());
		checkForUpdates();

		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			PurchaseFlag = prefs.getString("purchase_flag", null);
			Facebook_Sharing_Flag = prefs.getString("fb_flag", null);
		} catch (Exception e1) {
		}
		// The ad loads only when the purchase_flag key is absent; any stored value hides it.
		if (PurchaseFlag == null) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
		}

		mGaTracker.sendTiming(formattedDate, 4L, "high_scores", null);

		tv_header = (TextView) findViewById(R.id.record_txtTitle);
		start_record = (ImageView) findViewById(R.id.start_record);
		stop_record = (ImageView) findViewById(R.id.stop_record);
		play_recorded_audio = (ImageView) findViewById(R.id.play_recorded_audio);
		stop_recorded_audio = (ImageView) findViewById(R.id.stop_recorded_audio);
		done_record = (ImageView) findViewById(R.id.record_done_img);
		find_stuff_bar = (LinearLayout) findViewById(R.id.find_stuff_bar);
		add_stuff_bar = (LinearLayout) findViewById(R.id.add_stuff_bar);
		info_record = (ImageView) findViewById(R.id.info_recordstuf);
		RLsave = (RelativeLayout) findViewById(R.id.RLsave_record);
		play_inactv = (ImageView) findViewById(R.id.play_inactv_recorded_audio);

		// Starting state: nothing is recorded yet, so done and save are hidden and the inactive
		// play image stands in for play.
		RLsave.setVisibility(View.INVISIBLE);
		done_record.setVisibility(View.INVISIBLE);
		play_inactv.setVisibility(View.VISIBLE);

		check = null;

		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			check = prefs.getString("info_record", null);
		} catch (Exception e1) {
		}

		// Show the info dialog only the first time
		try {
			if (check == null) {
				// The flag is committed before the dialog shows, so the dialog won't come back
				// even if the screen closes at once.
				SharedPreferences.Editor e = prefs.edit();
				e.putString("info_record", "ok");
				e.commit();
				show_dialog();

			}
		} catch (Exception e) {
		}

		String fontPath = "fonts/ufonts.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		tv_header.setTypeface(tf);

		// Shows the same pop_record dialog as the first-run one, on every tap.
		info_record.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGaTracker.sendEvent("ui_action", "information_record_click",
						"information_record_image", 4L);
				final Dialog dialog = new Dialog(context,
						R.style.FullHeightDialog);
				dialog.setContentView(R.layout.pop_record);
				cancel = (ImageView) dialog.findViewById(R.id.cancel_recordstuf);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		add_stuff_bar.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				mGaTracker.sendEvent("ui_action", "add_stuff_click",
						"add_stuff_layout", 4L);
				startActivity(new Intent(getApplicationContext(), AddStuff.class));

			}
		});

		find_stuff_bar.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				mGaTracker.sendEvent("ui_action", "find_stuff_click",
						"find_stuff_layout", 4L);
				startActivity(new Intent(getApplicationContext(),
						SearchByCatagory.class));

			}
		});

		done_record.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGaTracker.sendEvent("ui_action", "done_record_click",
						"done_record_image", 4L);
				// "addstuf" in any letter case returns to AddStuff; any other value opens
				// EditStuff and sets the flag to "editstuf".
				if (AppData.Flag.equalsIgnoreCase("addstuf")) {
					startActivity(new Intent(getApplicationContext(),
							AddStuff.class));

				} else {
					startActivity(new Intent(getApplicationContext(),
							EditStuff.class));
					AppData.Flag = "editstuf";
				}
			}
		});

		// Same routing and the same tracker event as the done image, so both controls act alike.
		RLsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGaTracker.sendEvent("ui_action", "done_record_click",
						"done_record_image", 4L);
				if (AppData.Flag.equalsIgnoreCase("addstuf")) {
					startActivity(new Intent(getApplicationContext(),
							AddStuff.class));
				} else {
					startActivity(new Intent(getApplicationContext(),
							EditStuff.class));
					AppData.Flag = "editstuf";
				}
			}
		});

		start_record.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				mGaTracker.sendEvent("ui_action", "start_record_click",
						"start_record_image", 4L);
				// Recording starts only while no playback runs. Before the first take play_inactv
				// is visible; after it, play_recorded_audio is visible except during playback. A
				// tap during playback therefore only hides done and save.
				if (play_recorded_audio.getVisibility() == View.VISIBLE
						|| play_inactv.getVisibility() == View.VISIBLE) {
					start_record.setVisibility(View.GONE);
					stop_record.setVisibility(View.VISIBLE);

					try {
						startRecording();
					} catch (Exception e) {
						e.printStackTrace();
						// Not recording: the recorder is freed and start shows again.
						recorder.release();
						start_record.setVisibility(View.VISIBLE);
						stop_record.setVisibility(View.GONE);
					}
				}
				// Done and save stay hidden until stop is tapped, so they can't be used while a
				// take is running.
				done_record.setVisibility(View.GONE);
				RLsave.setVisibility(View.GONE);
			}
		});

		stop_record.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				mGaTracker.sendEvent("ui_action", "stop_record_click",
						"stop_record_image", 4L);
				start_record.setVisibility(View.VISIBLE);
				stop_record.setVisibility(View.GONE);
				stopRecording();
				done_record.setVisibility(View.VISIBLE);
				RLsave.setVisibility(View.VISIBLE);

				// A later take overwrites this path, so only the last stopped take is kept here.
				AppData.CatDetail_recordpath = AppData.recorded_file_name;
			}
		});

		play_recorded_audio.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				mGaTracker.sendEvent("ui_action", "play_recorded_audio_click",
						"play_recorded_audio_image", 4L);
				// Playback needs start_record visible, which holds only while no recording runs;
				// the file is read from the external storage root joined with the stored name.
				if (start_record.getVisibility() == View.VISIBLE) {
					stop_recorded_audio.setVisibility(View.VISIBLE);
					play_recorded_audio.setVisibility(View.GONE);
					audioPlayer(Environment.getExternalStorageDirectory().toString(),AppData.recorded_file_name);
					done_record.setVisibility(View.GONE);
					RLsave.setVisibility(View.GONE);
				}

			}
		});

		stop_recorded_audio.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				mGaTracker.sendEvent("ui_action", "stop_recorded_audio_click",
						"stop_recorded_audio_image", 4L);
				// Undoes what the play handler hid, so done and save are usable again.
				play_recorded_audio.setVisibility(View.VISIBLE);
				stop_recorded_audio.setVisibility(View.GONE);
				stop_audioPlayer();
				done_record.setVisibility(View.VISIBLE);
				RLsave.setVisibility(View.VISIBLE);

			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back does nothing; the screen is left only through done, save, add or find.
		return;
	} 

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees this screen's visible span.
		EasyTracker.getInstance().activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	// A recording still running when the screen goes is stopped, freeing the microphone.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stop_record is visible only between a start and a stop, so this stops a recorder that is
		// actually running.
		if (stop_record.getVisibility() == View.VISIBLE) {
			stopRecording();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not just on the first start.
		checkForCrashes();

	}

	private void checkForCrashes() {
		CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID");
	}

	private void checkForUpdates() {
		UpdateManager.register(this, "YOUR_HOCKEYAPP_APP_ID");

	}

	private void show_dialog() {
		final Dialog dialog = new Dialog(context, R.style.FullHeightDialog); 
		dialog.setContentView(R.layout.pop_record);
		cancel = (ImageView) dialog.findViewById(R.id.cancel_recordstuf);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show(); 
	}

	/**
	 * Created anew by each startRecording and released by stopRecording, so a released instance is
	 * never used again.
	 */
	MediaRecorder recorder;

	public void startRecording() throws IOException {
		SimpleDateFormat timeStampFormat = new SimpleDateFormat(
		        "yyyy-MM-dd-HH.mm.ss");
		// The pattern yyyy-MM-dd-HH.mm.ss gives names like
		// audio_<date>-<hour>.<minute>.<second>.mp4, so takes started in different seconds get
		// different names.
		AppData.recorded_file_name="audio_"+timeStampFormat.format(new Date())+".mp4";
		String root = Environment.getExternalStorageDirectory().toString();
		File file = new File(root, AppData.recorded_file_name);
		// Clears a file left under the same name, which happens when two takes start within the
		// same second.
		if (file.exists())
			file.delete();
		recorder = new MediaRecorder();
		// MediaRecorder needs this order: source, then output format, then encoder and output
		// file, then prepare before start. The result is 3GPP with AMR narrow-band audio, written
		// under /sdcard/ with the stored name.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile("/sdcard/"+AppData.recorded_file_name+"");
		recorder.prepare();
		recorder.start();
	}

	protected void stopRecording() {
		// stop then release frees the microphone; the next take builds a new recorder.
		recorder.stop();
		recorder.release();
		// Once a file exists the real play control replaces the inactive image.
		play_recorded_audio.setVisibility(View.VISIBLE);
		play_inactv.setVisibility(View.INVISIBLE);
	}

	// AudioPlayer

	public void audioPlayer(String path, String fileName) {
		// set up MediaPlayer; the one of the previous play is released first
		if (mp != null) {
			mp.release();
		}
		mp = new MediaPlayer();

		try {
			// Failures here and in prepare are only printed and are not passed to the caller.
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
		mp.start();
		// When playback ends on its own, the controls reset as the stop-play handler does, and a
		// vertically centred custom_toast reads "Audio Complete".
		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {

				play_recorded_audio.setVisibility(View.VISIBLE);
				// GONE rather than INVISIBLE, so the inactive image takes up no space after the
				// first full playback.
				play_inactv.setVisibility(View.GONE);
				stop_recorded_audio.setVisibility(View.GONE);
				done_record.setVisibility(View.VISIBLE);
				RLsave.setVisibility(View.VISIBLE);

				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.custom_toast,
						(ViewGroup) findViewById(R.id.mainrl_toast));
				TextView textview = (TextView) layout.findViewById(R.id.txt);
				textview.setText("Audio Complete");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
			}
		});
	}

	public void stop_audioPlayer() {
		// Only stops; the player is released by the next audioPlayer call, which builds a fresh
		// one.
		mp.stop();
	}
}
