package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does and runs what its worker threads hand to the main thread. */
final class TestHost {
	private TestHost() {
	}

	/** Launches AppActivity from the manifest's launcher intent, with a fresh record of native calls. */
	static ActivityController<AppActivity> launch() {
		ShadowAppActivity.calls.clear();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(AppActivity.class, launch).setup();
	}

	/** The activity as the game gets it. */
	static AppActivity game() {
		return (AppActivity) AppActivity.cppCall_logsth();
	}

	/** The preferences that the engine and AppActivity share. */
	static SharedPreferences prefs() {
		return game().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

	/** Lets started threads run, then handles the messages they sent. */
	static void settle() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
