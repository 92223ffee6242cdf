/*
 * Drives AppActivity's ad code under Robolectric. Each test launches the activity through
 * TestHost, picks an ads kind with set_ads_jni, and calls settle so that work handed to the main
 * thread has run before it checks views and fields. What the game is told shows up in
 * ShadowAppActivity.calls, which each launch clears. Some tests put Mockito spies or mocks in
 * place of the ad objects so that their calls can be verified.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kigle.pororo.dino.sketchbook.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** The ads: set-up, banner, full-screen ad, exit dialog, and the ads in the lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The controller is kept so the lifecycle test can step the activity through pause, resume and
	 * destroy; game is the same activity as the engine hands it out.
	 */
	private ActivityController<AppActivity> controller;
	private AppActivity game;

	@Before
	public void launch() {
		controller = TestHost.launch();
		game = TestHost.game();
	}

	/**
	 * The settle is needed because the views that the following assertions read appear only after
	 * the main looper has handled the work set_ads_jni sent.
	 */
	private void setAds(int kind) {
		game.set_ads_jni(kind);
		TestHost.settle();
	}

	@Test
	public void allAdsSetUpBannerFullScreenAndExitDialog() {
		setAds(AppActivity.ADS_ALL);

		// The banner sits in a RelativeLayout overlay, pinned to the bottom and centred. Its root
		// view must be the window's decor root, which shows the overlay was added to the window
		// itself.
		RelativeLayout overlay = (RelativeLayout) game._adView.getParent();
		int[] rules = ((RelativeLayout.LayoutParams) game._adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertSame(game.getWindow().getDecorView().getRootView(), overlay.getRootView());
		// Both game-view heights are also written to the shared preferences under these keys. The
		// small one is used while the banner shows, as the banner test below confirms.
		SharedPreferences prefs = TestHost.prefs();
		assertEquals(game._view_height_small, prefs.getInt("view_height_small", -1));
		assertEquals(game._view_height_big, prefs.getInt("view_height_big", -1));
		assertTrue(game._view_height_small < game._view_height_big);

		assertNotNull(game.interstitial);
		// The exit dialog is a sibling of the GL view and starts invisible.
		assertSame(game.getGLSurfaceView().getParent(), game._finishLayout.getParent());
		assertEquals(View.INVISIBLE, game._finishLayout.getVisibility());
		// Each of the three ads has its own unit id, and all three have started loading by the end
		// of set-up.
		assertEquals("ca-app-pub-0000000000000000/0000000000", game._adView.getAdUnitId());
		assertEquals("ca-app-pub-0000000000000000/0000000001", game.interstitial.getAdUnitId());
		assertEquals("ca-app-pub-0000000000000000/0000000002", game._finishAdView.getAdUnitId());
		assertTrue(game._adView.isLoading() && game.interstitial.isLoading() && game._finishAdView.isLoading());
	}

	@Test
	public void eachAdsKindMakesOnlyItsAds() {
		// Calling launch() again builds a fresh activity, so each kind starts with no ads made.
		// Both BANNER and INTERSTITIAL still build the exit dialog; only ADS_NO leaves it null.
		setAds(AppActivity.ADS_BANNER);
		assertNotNull(game._adView);
		assertNull(game.interstitial);
		assertNotNull(game._finishLayout);

		launch();
		setAds(AppActivity.ADS_INTERSTITIAL);
		assertNull(game._adView);
		assertNotNull(game.interstitial);
		assertNotNull(game._finishLayout);

		launch();
		setAds(AppActivity.ADS_NO);
		assertNull(game._adView);
		assertNull(game.interstitial);
		assertNull(game._finishLayout);
	}

	@Test
	public void shortScreenGetsSmallKoreanDialog() {
		// The default qualifiers give a short screen, so the small layout (finish_ads) is
		// inflated. No is_korean preference is set, yet the Korean text appears, so an unset value
		// counts as Korean.
		setAds(AppActivity.ADS_ALL);

		assertNotNull(game._finishLayout.findViewById(R.id.finish_ads));
		assertNull(game._finishLayout.findViewById(R.id.finish_ads_big));
		assertSame(game._finishLayout.findViewById(R.id.finish_ads), game._finishAdView.getParent());
		assertEquals("정말 종료하시겠습니까?", ((TextView) game._finishLayout.findViewById(R.id.text1)).getText().toString());
		assertEquals("네", ((Button) game._finishLayout.findViewById(R.id.finish_yes)).getText().toString());
		assertEquals("아니오", ((Button) game._finishLayout.findViewById(R.id.finish_no)).getText().toString());
	}

	@Test
	@Config(qualifiers = "h600dp")
	public void tallScreenGetsBigDialogInEnglishWhenNotKorean() {
		// Writing is_korean = 0 before set_ads_jni selects English. The h600dp qualifier selects
		// the big layout, and the question is read from a string resource rather than fixed text.
		TestHost.prefs().edit().putInt("is_korean", 0).commit();
		setAds(AppActivity.ADS_ALL);

		assertSame(game._finishLayout.findViewById(R.id.finish_ads_big), game._finishAdView.getParent());
		assertEquals(game.getString(R.string.finish_question),
				((TextView) game._finishLayout.findViewById(R.id.text1)).getText().toString());
		assertEquals("Yes", ((Button) game._finishLayout.findViewById(R.id.finish_yes)).getText().toString());
		assertEquals("No", ((Button) game._finishLayout.findViewById(R.id.finish_no)).getText().toString());
	}

	@Test
	public void bannerShowsAndHidesResizingTheGameView() {
		// With no banner made yet, showing it leaves the game view's height unchanged. Once a
		// banner exists, showing it sets the small height and hiding it sets the big one.
		int before = game.getGLSurfaceView().getLayoutParams().height;
		game.setBannerVisible(1);
		TestHost.settle();
		assertEquals(before, game.getGLSurfaceView().getLayoutParams().height);

		setAds(AppActivity.ADS_BANNER);
		game.setBannerVisible(1);
		TestHost.settle();
		assertEquals(View.VISIBLE, game._adView.getVisibility());
		assertEquals(game._view_height_small, game.getGLSurfaceView().getLayoutParams().height);

		game.setBannerVisible(0);
		TestHost.settle();
		assertEquals(View.INVISIBLE, game._adView.getVisibility());
		assertEquals(game._view_height_big, game.getGLSurfaceView().getLayoutParams().height);
	}

	@Test
	public void fullScreenAdNotLoadedIsAskedAgainAndTheGameTold() {
		// With no full-screen ad object, the game is told nativeFinishFullAds1 straight away.
		game.showFullAds(0);
		assertEquals(Arrays.asList("nativeFinishFullAds1"), ShadowAppActivity.calls);

		setAds(AppActivity.ADS_ALL);
		// A spy replaces the real ad so the test can verify that an unloaded ad is asked to load
		// again. The calls are cleared so that only this call's report remains.
		InterstitialAd interstitial = spy(game.interstitial);
		game.interstitial = interstitial;
		ShadowAppActivity.calls.clear();
		game.showFullAds(0);
		TestHost.settle();
		assertEquals(Arrays.asList("nativeFinishFullAds1"), ShadowAppActivity.calls);
		verify(interstitial).loadAd(any(AdRequest.class));

		// An argument of 1 adds nativeFinishFullAds2. The list holds both entries because the
		// earlier entry is still there.
		game.showFullAds(1);
		TestHost.settle();
		assertEquals(Arrays.asList("nativeFinishFullAds1", "nativeFinishFullAds2"), ShadowAppActivity.calls);
	}

	@Test
	public void loadedFullScreenAdIsShownAndTheGameWaits() {
		// The mock reports itself loaded, so show() is called and no callback is recorded at this
		// point.
		InterstitialAd interstitial = mock(InterstitialAd.class);
		when(interstitial.isLoaded()).thenReturn(true);
		game.interstitial = interstitial;

		game.showFullAds(0);
		TestHost.settle();
		verify(interstitial).show();
		assertTrue(ShadowAppActivity.calls.isEmpty());
	}

	@Test
	public void exitDialogShowsHidesAndItsButtonsWork() {
		setAds(AppActivity.ADS_ALL);
		// frame is the dialog's parent. Showing the dialog must leave it as the last, topmost
		// child there.
		ViewGroup frame = (ViewGroup) game._finishLayout.getParent();

		game.setFinishVisible(1);
		TestHost.settle();
		assertEquals(View.VISIBLE, game._finishLayout.getVisibility());
		assertSame(game._finishLayout, frame.getChildAt(frame.getChildCount() - 1));

		game._finishLayout.findViewById(R.id.finish_no).performClick();
		TestHost.settle();
		assertEquals(View.INVISIBLE, game._finishLayout.getVisibility());
		assertEquals(Arrays.asList("nativeFinishHide"), ShadowAppActivity.calls);

		// Both calls are made before one settle and are handled in order, so the hide wins.
		game.setFinishVisible(1);
		game.setFinishVisible(0);
		TestHost.settle();
		assertEquals(View.INVISIBLE, game._finishLayout.getVisibility());

		// The yes button ends the process inside its click handler, so ShadowProcess reports it
		// with no settle.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		game._finishLayout.findViewById(R.id.finish_yes).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void adViewsFollowPauseResumeAndDestroy() {
		// Mocks stand in for both ad views. For each view, InOrder checks pause, resume, pause and
		// then destroy in that order; stop() is not checked against the views.
		AdView[] views = {mock(AdView.class), mock(AdView.class)};
		game._adView = views[0];
		game._finishAdView = views[1];

		controller.pause().resume().pause().stop().destroy();

		for (AdView view : views) {
			InOrder order = inOrder(view);
			order.verify(view).pause();
			order.verify(view).resume();
			order.verify(view).pause();
			order.verify(view).destroy();
		}
	}
}
