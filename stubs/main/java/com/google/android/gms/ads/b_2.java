/*
 * Stand-in for the ad SDK's ad listener, under the SDK's own name. Its callbacks do nothing here;
 * no ad is ever served, so the stand-ins never call them.
 */
package com.google.android.gms.ads;

public abstract class b_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
