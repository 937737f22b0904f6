// Stand-in for the ad service (play-services-ads, not served by any registry reached here):
// a full-screen ad; a load hands a blank one to the callback on the main thread, and show
// reports it shown, then closed, or reports showError when a test has set one.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
  public static AdError showError;
  private FullScreenContentCallback fullScreenContentCallback;

  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public void show(Activity activity) {
    FullScreenContentCallback callback = fullScreenContentCallback;
    if (callback != null && showError != null) {
      AdError error = showError;
      new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(error));
    } else if (callback != null) {
      callback.onAdShowedFullScreenContent();
      new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
  }
}
