/*
 * Checks start-up: the manifest's launcher intent resolves to AppActivity, cppCall_logsth returns
 * the running activity, the GL view is attached, the screen stays on, the orientation is sensor
 * landscape, and a service bind to the store's package is made at start. It also checks the device
 * facts reported under a Korean locale and the asset lookup.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start from the launcher, the device facts and the asset check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherStartsTheActivityThroughTheEngine() {
		AppActivity activity = TestHost.launch().get();
		String pkg = activity.getPackageName();
		Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(pkg);
		assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());

		assertEquals(activity, AppActivity.cppCall_logsth());
		assertNotNull(activity.getGLSurfaceView().getParent());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		// The billing bind is recorded by the application's shadow as a started service.
		Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.android.vending", bind.getPackage());
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void deviceFactsComeFromTheDevice() {
		TestHost.launch();
		AppActivity game = TestHost.game();

		assertEquals(29, game.get_version_code_jni());
		// The country comes from the region in the ko-rKR qualifier, and the OS version comes from
		// the SDK level Robolectric runs.
		assertEquals("KR", game.get_country_jni());
		assertEquals(Build.VERSION.SDK_INT, game.get_os_version_jni());
	}

	@Test
	public void assetCheckTellsPresentFromMissing() {
		TestHost.launch();

		// test_asset.txt must be among the assets the test sees; 1 means present and -1 means
		// missing.
		assertEquals(1, TestHost.game().isFileInAssets("test_asset.txt"));
		assertEquals(-1, TestHost.game().isFileInAssets("missing.png"));
	}
}
