// Stand-in for the ad SDK's ad callbacks. No ad ever loads, so the stand-in never calls them.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
