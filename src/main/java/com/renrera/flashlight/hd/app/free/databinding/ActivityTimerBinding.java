/*
 * Binds the activity_timer layout: a LinearLayout root, a nested ad-banner binding, a back image
 * button and a FrameLayout with ID fragment_container. inflate inflates the layout and defers to
 * bind. bind resolves the three children in that order and returns only when all are found.
 * Otherwise it throws naming the first missing ID.
 */
package com.renrera.flashlight.hd.app.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrera.flashlight.hd.app.free.R;

public final class ActivityTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdBannerBottomBinding adsLayout;

  @NonNull
  public final AppCompatImageView backBtn;

  /**
   * Held as a plain FrameLayout; this class only stores the reference and adds nothing to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityTimerBinding(@NonNull LinearLayout rootView,
      @NonNull AdBannerBottomBinding adsLayout, @NonNull AppCompatImageView backBtn,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.backBtn = backBtn;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the LinearLayout root. Attaching comes next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // A missing adsLayout ends the block before back_btn is searched. In that case id is
    // R.id.adsLayout, and the nested banner binding is never created.
    missingId: {
      id = R.id.adsLayout;
      View adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }
      // Builds the banner's own binding from the found container before the remaining lookups.
      AdBannerBottomBinding binding_adsLayout = AdBannerBottomBinding.bind(adsLayout);

      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast is to LinearLayout, matching the field type. Another root type throws
      // ClassCastException here.
      return new ActivityTimerBinding((LinearLayout) rootView, binding_adsLayout, backBtn,
          fragmentContainer);
    }
    // Converts the first missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
