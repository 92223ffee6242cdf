/*
 * Tests AppActivity's device-facing jni methods: saving a drawing from app storage to external
 * storage once the storage permission is granted, opening store, web and video links as intents,
 * and checking whether a package is installed. Robolectric shadows expose the permission requests,
 * broadcasts, started activities and toasts that these methods produce, and
 * ShadowAppActivity.calls records what the game was told.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Saving a picture, store and web links, and the installed-app check. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	/**
	 * The one permission the save asks for. It is used both to compare with the request and to
	 * grant it.
	 */
	private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * The application's shadow is used to grant permissions, read broadcasts and add a browser to
	 * the package manager.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private AppActivity game;

	@Before
	public void launch() {
		TestHost.launch();
		game = TestHost.game();
	}

	/**
	 * The place where the test expects the copy: a fixed folder under external storage.
	 */
	private File savedCopy(String name) {
		return new File(Environment.getExternalStorageDirectory(), "pororo_lite_kor/" + name);
	}

	@Test
	public void pictureIsSavedOnceStorageIsGranted() throws Exception {
		byte[] picture = {1, 2, 3, 4};
		Files.write(new File(game.getFilesDir(), "drawing.png").toPath(), picture);

		// Without the permission, the save only requests it: no file is copied and the game is not
		// told anything.
		game.save_image_jni("drawing.png");
		assertArrayEquals(STORAGE, shadowOf(game).getLastRequestedPermission().requestedPermissions);
		assertFalse(savedCopy("drawing.png").exists());
		assertTrue(ShadowAppActivity.calls.isEmpty());

		shadowOf(app).grantPermissions(STORAGE);
		// The permission is granted in the shadow first, and then the result is delivered with
		// request code 0. The settle lets the save, which the test waits on, finish.
		game.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
		TestHost.settle();

		assertArrayEquals(picture, Files.readAllBytes(savedCopy("drawing.png").toPath()));
		// The first broadcast must be a media-scanner request for the copied file's Uri, followed
		// by a true result to the game and the Korean toast.
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(savedCopy("drawing.png")), scan.getData());
		assertEquals(Arrays.asList("nativeSaveResult(true)"), ShadowAppActivity.calls);
		assertEquals("SD카드에 그림이 저장되었습니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingPictureFailsInTheChosenLanguage() {
		// Granting the permission first skips the request. Setting is_korean = 0 picks the English
		// failure toast for a source file that does not exist.
		shadowOf(app).grantPermissions(STORAGE);
		TestHost.prefs().edit().putInt("is_korean", 0).commit();

		game.save_image_jni("missing.png");
		TestHost.settle();

		assertEquals(Arrays.asList("nativeSaveResult(false)"), ShadowAppActivity.calls);
		assertEquals("Photo storage failed. Please check the SD card status.", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Each call consumes one started activity, so the checks must follow the jni calls one for
	 * one.
	 */
	private Intent next() {
		TestHost.settle();
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void storeLinksOpenTheMarket() {
		String pkg = game.getPackageName();
		game.update_app_jni();
		assertEquals(Uri.parse("market://details?id=" + pkg), next().getData());
		game.review_jni();
		assertEquals(Uri.parse("market://details?id=" + pkg), next().getData());

		// For an installed package (here the app's own), its launch activity opens. An absent
		// package falls back to a market details page.
		game.move_app_jni(pkg);
		assertEquals(AppActivity.class.getName(), next().getComponent().getClassName());
		game.move_app_jni("com.example.absent");
		Intent market = next();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.absent"), market.getData());

		game.move_company_jni("Some Maker");
		// The publisher name goes into the market search Uri as given, space included.
		assertEquals(Uri.parse("market://search?q=pub:Some Maker"), next().getData());
	}

	@Test
	public void youtubeOpensInItsAppOrElseTheBrowser() {
		// With no check on activities, the channel intent aimed at the YouTube app package is
		// recorded as started.
		game.move_youtube_channel_jni("CHANNEL");
		Intent channel = next();
		assertEquals("com.google.android.youtube", channel.getPackage());
		assertEquals(Uri.parse("https://www.youtube.com/channel/CHANNEL"), channel.getData());

		ComponentName browser = new ComponentName("browser", "Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		// checkActivities(true) makes startActivity throw when nothing resolves. The YouTube app
		// is not installed, so the video falls back to a plain intent with no package, which the
		// registered browser handles.
		shadowOf(app).checkActivities(true);

		game.move_youtube_video_jni("VIDEO");
		Intent video = next();
		assertNull(video.getPackage());
		assertEquals(Uri.parse("https://www.youtube.com/watch?v=VIDEO"), video.getData());

		game.move_web_jni("https://example.com/page");
		Intent page = next();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse("https://example.com/page"), page.getData());
	}

	@Test
	public void installCheckTellsInstalledFromAbsent() {
		// 1 means installed (the app's own package) and -1 means not found.
		assertEquals(1, game.get_is_install_jni(game.getPackageName()));
		assertEquals(-1, game.get_is_install_jni("com.example.absent"));
	}
}
