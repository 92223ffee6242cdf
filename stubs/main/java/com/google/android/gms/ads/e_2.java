/*
 * Stand-in for the ad SDK's ad size, under the SDK's own name: a height in dp.
 * e is the 250dp-high rectangle of the exit dialog, g the 50dp-high banner.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class e_2 {
	public static final e_2 e = new e_2(250);
	public static final e_2 g = new e_2(50);

	private final int heightDp;

	private e_2(int heightDp) {
		this.heightDp = heightDp;
	}

	/** The height in pixels on the given context's screen. */
	public int a(Context context) {
		return (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
