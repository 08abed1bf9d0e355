/*
 * Login screen that posts the typed email and password to AppData.BelriNia_Url as a form with
 * action "login", and offers a forgot-password dialog that posts action "forgot" with an email.
 * Both requests run in AsyncTasks that show a progress dialog that can't be cancelled, parse the
 * reply as a JSON array and branch on the message_code of its first object. A successful login
 * stores or clears the credentials in default shared preferences, depending on the remember
 * checkbox, then opens SearchByCatagory. onCreate fills the fields from those stored values.
 */
package com.belrinia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends Activity {
	private CheckBox Chk_Remember;
	/**
	 * forgotET is set each time the forgot dialog is built and is read later by ForgotTask.
	 */
	private EditText Et_mail, Et_Password, forgotET;
	private TextView Txt_forgot;
	private RelativeLayout RL_register;
	private Context context = this;
	private SharedPreferences prefs;
	private String check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.register);
		// init must run before onclick, because the listeners are attached to the views that init
		// looks up.
		init();
		onclick();

		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
		} catch (Exception e1) {
		}
		// Fills the fields with what SetPreferenceVal last stored; before any login both keys are
		// absent.
		Et_mail.setText(prefs.getString("Emailx_", null));
		Et_Password.setText(prefs.getString("Passwordx_", null));

	}

	@Override
	public void onBackPressed() {
		// Back does nothing, so this screen is left only by a successful login.
		return;
	} 
	

	/**
	 * Called only after a successful login. Ticked stores the typed email and password; unticked
	 * blanks them and CompanyID as well.
	 */
	private void SetPreferenceVal() {
		String strEmail, strPassword;

		strEmail = Et_mail.getText().toString();
		strPassword = Et_Password.getText().toString();

		if (Chk_Remember.isChecked()) {
			SharedPreferences.Editor e = prefs.edit();
			e.putString("Emailx_", strEmail);
			e.putString("Passwordx_", strPassword);
			e.commit();

		} else {
			SharedPreferences.Editor e = prefs.edit();
			e.putString("Emailx_", "");
			e.putString("Passwordx_", "");
			e.putString("CompanyID", "");
			e.commit();
		}
	}

	private void init() {
		Et_mail = (EditText) findViewById(R.id.Et_mail);
		Et_Password = (EditText) findViewById(R.id.Et_password);
		Txt_forgot = (TextView) findViewById(R.id.txt_forgot);
		RL_register = (RelativeLayout) findViewById(R.id.RLregister);
		Chk_Remember = (CheckBox) findViewById(R.id.check_item);

	}

	private void onclick() {

		Txt_forgot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ForgotPopUP();
			}
		});
		RL_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String mail_val = Et_mail.getText().toString();
				String password_val = Et_Password.getText().toString();
				// Whitespace-only input counts as empty. The task later reads the fields again,
				// untrimmed.
				if (mail_val.trim().length() == 0
						|| password_val.trim().length() == 0) {
					AppData.ToastMessage(
							"Please give Email and Password",
							getApplicationContext());
				} else {
					new RegisterTask().execute();
				}
			}
		});
	}

	private void ForgotPopUP() {

		final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);

		dialog.setContentView(R.layout.forgot_popup);
		// Tapping outside doesn't close it; only close, cancel or done does.
		dialog.setCanceledOnTouchOutside(false);

		forgotET = (EditText) dialog.findViewById(R.id.Et_mail_forgot);

		final Button forgot_done = (Button) dialog.findViewById(R.id.ForgotDone);
		final Button forgot_cancel = (Button) dialog
				.findViewById(R.id.ForgotCancel);
		final ImageView close_img = (ImageView) dialog
				.findViewById(R.id.close_img);
		forgot_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		close_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		forgot_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed first, but forgotET still holds its text when the task
				// reads it.
				dialog.dismiss();
				new ForgotTask().execute();
			}
		});
		dialog.show();
	}

	public class ForgotTask extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialog;

		@Override
		protected String doInBackground(String... params) {
			String Forgot_mailid = forgotET.getText().toString();
			try {

				HttpClient httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(AppData.BelriNia_Url);
				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("action", "forgot"));
				nameValuePair.add(new BasicNameValuePair("email", Forgot_mailid));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));

				HttpResponse response = httpClient.execute(httpPost);
				// The whole reply body becomes the result; any exception on the way yields null
				// instead.
				return EntityUtils.toString(response.getEntity());

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// pDialog was created in onPreExecute, which runs before doInBackground, so it is
			// always set here.
			pDialog.dismiss();
			if (result != null) {

				try {
					JSONArray json_array = new JSONArray(result);
					JSONObject json_object = json_array.getJSONObject(0);
					String msg_code = json_object.getString("message_code")
							.toString();
					// For a reply of [{"message_code":"2"}] the second branch shows "You are not
					// registered". Codes other than "1" and "2", or a reply that isn't such an
					// array, show nothing.
					if (msg_code.equalsIgnoreCase("1")) {
						AppData.ToastMessage("Message has been sent",
								getApplicationContext());
						// Opens a new Register screen on top of this one.
						startActivity(new Intent(Register.this, Register.class));
					} else if (msg_code.equalsIgnoreCase("2")) {
						AppData.ToastMessage("You are not registered",
								getApplicationContext());
					}
				} catch (JSONException e) {
				}
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the UI thread before the background work, so the dialog is up while the
			// request is sent.
			pDialog = new ProgressDialog(Register.this);
			pDialog.setMessage("Loading..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

	}

	public class RegisterTask extends AsyncTask<String, Void, String> {

		private ProgressDialog pDialog;

		@Override
		protected String doInBackground(String... params) {
			String mailid = Et_mail.getText().toString();
			String password = Et_Password.getText().toString();

			try {

				HttpClient httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(AppData.BelriNia_Url);
				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("action", "login"));
				nameValuePair.add(new BasicNameValuePair("email", mailid));
				nameValuePair.add(new BasicNameValuePair("password", password));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));

				HttpResponse response = httpClient.execute(httpPost);
				return EntityUtils.toString(response.getEntity());

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();

			if (result != null) {

				try {
					JSONArray json_array = new JSONArray(result);
					JSONObject json_object = json_array.getJSONObject(0);
					String msg_code = json_object.getString("message_code")
							.toString();
					// Only code "1" counts as success; any other code gives the wrong-credentials
					// toast, while a reply that won't parse shows no message.
					if (msg_code.equalsIgnoreCase("1")) {

						// Preferences are written before leaving, while the fields still hold what
						// was sent.
						SetPreferenceVal();
						startActivity(new Intent(Register.this,
								SearchByCatagory.class));

					} else {
						AppData.ToastMessage("Wrong Email or Password",
								getApplicationContext());
					}

				} catch (JSONException e) {
				}
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Same non-cancellable progress dialog as ForgotTask, dismissed first thing in
			// onPostExecute.
			pDialog = new ProgressDialog(Register.this);
			pDialog.setMessage("Loading..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
	}

}
