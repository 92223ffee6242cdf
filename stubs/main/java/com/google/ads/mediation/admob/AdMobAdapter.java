/*
 * Stand-in for the ad SDK's mediation adapter class; ad requests name it as the key of their extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
