/*
 * Answers the three billing calls, each with response code 0: the owned-items query returns the
 * test's list, the details query returns nothing more, and the buy call returns a pending intent
 * that names the item.
 */
package org.cocos2dx.cpp;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.a.a.a.a_2;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;

/** A store's billing binder that a test hands in: it owns the purchases the test lists, none at first. */
final class TestStore extends a_2.a_3 {
	/**
	 * JSON purchase entries. They are read at each owned-items query, so a test adds them before
	 * launch.
	 */
	final ArrayList<String> owned = new ArrayList<>();

	@Override
	public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		// A copy, so that later changes to owned do not alter an answer already given.
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned));
		return answer;
	}

	@Override
	public Bundle a(int apiVersion, String packageName, String type, Bundle skus) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		return answer;
	}

	@Override
	public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		// FLAG_IMMUTABLE is set because recent Android versions require a pending intent to state
		// its mutability.
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
				new Intent("buy").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}
}
