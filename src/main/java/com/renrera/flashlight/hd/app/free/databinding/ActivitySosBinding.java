/*
 * Binds the activity_sos layout to four children of its ConstraintLayout root: a nested ad-banner
 * binding, a back image button, an image button with ID click_off_btn, and an AppCompatSeekBar.
 * inflate inflates the layout and passes the root to bind. bind looks the children up in that
 * order, returns only when all four exist, and otherwise throws naming the first missing ID.
 */
package com.renrera.flashlight.hd.app.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrera.flashlight.hd.app.free.R;

public final class ActivitySosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same binding type that the main and timer screen bindings use for their adsLayout views.
   */
  @NonNull
  public final AdBannerBottomBinding adsLayout;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatImageView clickOffBtn;

  @NonNull
  public final AppCompatSeekBar seekBar;

  private ActivitySosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdBannerBottomBinding adsLayout, @NonNull AppCompatImageView backBtn,
      @NonNull AppCompatImageView clickOffBtn, @NonNull AppCompatSeekBar seekBar) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.backBtn = backBtn;
    this.clickOffBtn = clickOffBtn;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. A true attachToParent then requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. If seekBar
    // alone is absent, the three views before it are bound but discarded, and the message names
    // seekBar.
    missingId: {
      id = R.id.adsLayout;
      View adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }
      // Wraps the container in its own binding before back_btn is searched, so a failure inside
      // the banner binding is raised first.
      AdBannerBottomBinding binding_adsLayout = AdBannerBottomBinding.bind(adsLayout);

      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.click_off_btn;
      AppCompatImageView clickOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickOffBtn == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if activity_sos's root is not a ConstraintLayout.
      return new ActivitySosBinding((ConstraintLayout) rootView, binding_adsLayout, backBtn,
          clickOffBtn, seekBar);
    }
    // Reports the missing view by resource name rather than by its int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
