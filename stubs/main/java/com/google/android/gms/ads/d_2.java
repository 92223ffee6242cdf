/*
 * Stand-in for the ad SDK's ad request and its builder d_2.a_2, under the SDK's own names.
 * No ad is ever served here, so the request carries nothing.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class d_2 {
	public static final class a_2 {
		public a_2 a(Class<?> adapter, Bundle networkExtras) {
			return this;
		}

		public a_2 a(boolean value) {
			return this;
		}

		public d_2 a() {
			return new d_2();
		}
	}
}
