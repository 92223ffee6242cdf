/*
 * Stand-in for the ad SDK's ad view, under the SDK's own name: an empty View.
 * It logs what it is asked (tag "ads"); no ad is ever served here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class f_2 extends View {
	private e_2 adSize;
	private String adUnitId;

	public f_2(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(e_2 adSize) {
		this.adSize = adSize;
	}

	public e_2 getAdSize() {
		return adSize;
	}

	public void setAdListener(b_2 listener) {
	}

	/** Load. */
	public void a(d_2 request) {
		Log.d("ads", "view " + adUnitId + " load");
	}

	/** Resume. */
	public void a() {
		Log.d("ads", "view " + adUnitId + " resume");
	}

	/** Pause. */
	public void b() {
		Log.d("ads", "view " + adUnitId + " pause");
	}

	/** Destroy. */
	public void c() {
		Log.d("ads", "view " + adUnitId + " destroy");
	}
}
