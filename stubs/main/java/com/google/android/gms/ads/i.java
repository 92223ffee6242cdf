/*
 * Stand-in for the ad SDK's full-screen ad, under the SDK's own name. It logs what it is asked
 * (tag "ads"); no ad is ever served here, so it is never loaded and never shows.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class i {
	private String adUnitId;

	public i(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Load. */
	public void a(d_2 request) {
		Log.d("ads", "interstitial " + adUnitId + " load");
	}

	/** Sets the listener. */
	public void a(b_2 listener) {
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return false;
	}

	/** Show. */
	public void b() {
	}
}
