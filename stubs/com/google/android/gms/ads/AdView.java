/*
 * Stand-in for Google's ad library, which no registry reached here serves; ads are not rebuilt.
 * A plain, empty view that the game layout inflates. loadAd only keeps the request: no ad is fetched.
 */
package com.google.android.gms.ads;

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

	/** The request last handed to loadAd, or null while none was. */
	public AdRequest getRequest() {
		return request;
	}
}
