// Stand-in for the ads SDK's banner view (no registry serves that SDK): a plain View that
// layouts inflate. loadAd keeps the request and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/** The last request given to loadAd, or null when no ad was asked for. */
	public AdRequest getRequest() {
		return request;
	}
}
