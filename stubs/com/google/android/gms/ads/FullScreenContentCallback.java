// Stand-in for the ad service (play-services-ads, not served by any registry reached here):
// what a full-screen ad tells of its showing.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
  public void onAdShowedFullScreenContent() {}

  public void onAdFailedToShowFullScreenContent(AdError error) {}

  public void onAdDismissedFullScreenContent() {}
}
