/*
 * Stand-in for the store's in-app billing service interface, under the name the app calls it by.
 * The store itself is not here: nothing is bound in a plain run, so nothing is bought.
 */
package com.a.a.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface a_2 {
	/** Owned items of a type, from a continuation token. */
	Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	/** Details of the items listed in the bundle. */
	Bundle a(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

	/** An intent to buy one item. */
	Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	/** A billing service that the store hands in as a binder. */
	abstract class a_3 extends Binder implements a_2 {
		public static a_2 a(IBinder binder) {
			return binder instanceof a_2 ? (a_2) binder : null;
		}
	}
}
