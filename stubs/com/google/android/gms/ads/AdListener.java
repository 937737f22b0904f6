// Stand-in for the ad service (play-services-ads, not served by any registry reached here):
// what a banner tells of its load.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {}

  public void onAdFailedToLoad(LoadAdError error) {}
}
