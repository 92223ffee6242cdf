/*
 * Tests the "no ads" purchase. launch(true) registers a TestStore as the binder for the store's
 * billing bind before the activity starts, and settle lets the connection and its restore query
 * finish. Results reach the game as nativePurcaseResult: -1 for a failure or cancel, 0 for an item
 * already owned, and 1 for a new purchase. Only success sets the is_purchase preference.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying "no ads" and restoring it, with no store or with a store that a test hands in. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * Purchase data for the item, with a product id and a token. It serves as both an owned item
	 * and a bought one.
	 */
	private static final String NO_ADS = "{\"productId\":\"no_ads\",\"purchaseToken\":\"token\"}";

	/**
	 * JUnit makes a new instance for each test, so the store starts with nothing owned.
	 */
	private final TestStore store = new TestStore();
	private AppActivity game;

	/** Launches the app; the store's binder is handed in when the billing service binds, if there is one. */
	private void launch(boolean withStore) {
		if (withStore) {
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
					new ComponentName("com.android.vending", "billing"), store);
		}
		TestHost.launch();
		TestHost.settle();
		game = TestHost.game();
	}

	private void purchase() {
		// Clearing first leaves only this purchase's callbacks in the list.
		ShadowAppActivity.calls.clear();
		game.purchase_jni();
		TestHost.settle();
	}

	@Test
	public void purchaseWithNoStoreFails() {
		launch(false);
		purchase();
		assertEquals(Arrays.asList("nativePurcaseResult(-1)"), ShadowAppActivity.calls);
		assertFalse(TestHost.prefs().contains("is_purchase"));
	}

	@Test
	public void ownedItemIsRestoredOnConnectAndReportedOnPurchase() {
		store.owned.add(NO_ADS);
		launch(true);
		assertTrue(TestHost.prefs().getBoolean("is_purchase", false));

		purchase();
		assertEquals(Arrays.asList("nativePurcaseResult(0)"), ShadowAppActivity.calls);
	}

	@Test
	public void nothingOwnedLeavesPurchaseUnsetAndAsksTheStoreToBuy() {
		launch(true);
		assertFalse(TestHost.prefs().contains("is_purchase"));

		purchase();
		// The buy intent is started with request code 1001, and the game waits for its result; a
		// cancelled result reports -1.
		assertEquals(1001, shadowOf(game).getLastIntentSenderRequest().requestCode);
		assertTrue(ShadowAppActivity.calls.isEmpty());

		game.onActivityResult(1001, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("nativePurcaseResult(-1)"), ShadowAppActivity.calls);
	}

	@Test
	public void boughtItemNeedsPurchaseDataWithAToken() {
		launch(true);
		purchase();

		// Data that is not JSON, and JSON with no token, both fail without setting is_purchase.
		// Only the third result, carrying a token, reports 1 and sets the preference.
		game.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "not json"));
		game.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{}"));
		assertEquals(Arrays.asList("nativePurcaseResult(-1)", "nativePurcaseResult(-1)"), ShadowAppActivity.calls);
		assertFalse(TestHost.prefs().contains("is_purchase"));

		game.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", NO_ADS));
		assertEquals("nativePurcaseResult(1)", ShadowAppActivity.calls.get(2));
		assertTrue(TestHost.prefs().getBoolean("is_purchase", false));
	}
}
