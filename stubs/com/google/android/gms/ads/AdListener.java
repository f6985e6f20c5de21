/*
 * Stand-in for the ad service's listener; the stand-in never shows an ad, so it is never called.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
