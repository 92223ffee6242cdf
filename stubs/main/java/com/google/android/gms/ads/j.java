/*
 * Stand-in for the ad SDK's start-up call, under the SDK's own name. There is no ad service to start.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class j {
	private j() {
	}

	public static void a(Context context, String appId) {
		Log.d("ads", "start " + appId);
	}
}
