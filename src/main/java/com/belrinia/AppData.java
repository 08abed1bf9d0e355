/*
 * Holds mutable static fields that screens use to pass values to each other, such as image paths,
 * the current page name, and category and item details. It also offers two helpers: a network
 * check and a custom toast. The values last only as long as the process, and any class can
 * overwrite them, so a reader sees whatever the last writer set.
 */
package com.belrinia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AppData {

	public static ArrayList<String> textSearchList;
	public static String imgURL = null;
	public static String test = null;

	public static String recorded_file_name = null;
	public static String FaceBookAppid = "YOUR_FACEBOOK_APP_ID";
	public static String facebook_access_token = null;
	public static String catagoryID = null;
	public static String Test_catagoryID = null;
	public static String Price = "";

	public static String BelriNia_Url = "http://server.example/elance_clients/BelriNia/index.php";
	public static String GCM_Url = "http://server.example/elance_clients/BelriNia/gcm_engine.php";
	/**
	 * Capturecamera compares this, ignoring case, with "edit" to decide whether to open EditStuff
	 * or just close after a capture.
	 */
	public static String page = "";
	public static String Permission = "";

	public static String CatDetail_imgpath = null;
	public static String CatDetail_desc = null,CatDetail_name=null,CatDetail_recordpath=null,CatDetail_catagoryId=null,CatDetail_catagory=null;
	public static String CatDetail_stufid=null;
	
	public static String stuff_name=null,stuff_desc=null,stuff_category_id=null;
	
	public static String Edit_stuff_name=null,Edit_stuff_desc=null,Edit_stuff_category_id=null;
	
	public static String Flag="a";
	public static ArrayList<StufGetSet> GlobalStuffList = null;
	public static boolean first = true;
	public static String SetSpinnerVal = null;
	public static String ImgPath = null;
	
	/**
	 * Returns true as soon as any network listed by ConnectivityManager is in the CONNECTED state.
	 * It returns false when the service or the list is missing, or when no entry is connected.
	 */
	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Shows msg briefly in the vertical centre of the screen, using the custom_toast layout whose
	 * txt view holds the text.
	 */
	public static void ToastMessage(String msg, Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_toast, null);

		TextView text = (TextView) layout.findViewById(R.id.txt);
		text.setText(msg);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
