/*
 * Binds the bottom ad banner layout. bind finds the AdView child by its ID under the given root
 * and wraps both in an immutable holder. getRoot hands back that root. The root must be a
 * LinearLayout, or the cast throws ClassCastException.
 */
package com.renrera.flashlight.hd.app.free.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.renrera.flashlight.hd.app.free.R;

/**
 * Binding for ad_banner_bottom, the banner that other layouts include as adsLayout.
 */
public final class AdBannerBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  private AdBannerBottomBinding(@NonNull LinearLayout rootView, @NonNull AdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      return new AdBannerBottomBinding((LinearLayout) rootView, adView);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the exception
    // names the view that is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
