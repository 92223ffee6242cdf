/*
 * Stand-in for the game's native library, which is not part of this project: a Robolectric shadow
 * of AppActivity whose five native callbacks record each call with its argument, in order, so that
 * a caller sees what the game was told. Its record is static and is not reset between tests.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected static void nativeFinishFullAds1() {
		calls.add("nativeFinishFullAds1");
	}

	@Implementation
	protected static void nativeFinishFullAds2() {
		calls.add("nativeFinishFullAds2");
	}

	@Implementation
	protected static void nativeFinishHide() {
		calls.add("nativeFinishHide");
	}

	@Implementation
	protected static void nativePurcaseResult(int result) {
		calls.add("nativePurcaseResult(" + result + ")");
	}

	@Implementation
	protected static void nativeSaveResult(boolean result) {
		calls.add("nativeSaveResult(" + result + ")");
	}
}
