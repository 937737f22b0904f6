/*
 * Binds the activity_settings layout, whose root is a LinearLayout rather than a ConstraintLayout,
 * to nine typed child views. These are a back image button, the add_container RelativeLayout, a
 * CardView, a FrameLayout with ID frame_nativeAd, a Switch, and four RelativeLayouts with IDs
 * privacy_policy_btn, rate_us_btn, share_app_btn and timer_btn. Both inflate overloads end in
 * bind, which checks every ID. Any missing view therefore raises an exception at inflation time
 * and never leaves a field null.
 */
package com.renrera.flashlight.hd.app.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrera.flashlight.hd.app.free.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addContainer;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final CardView cardads;

  @NonNull
  public final FrameLayout frameNativeAd;

  @NonNull
  public final RelativeLayout privacyPolicyBtn;

  @NonNull
  public final RelativeLayout rateUsBtn;

  @NonNull
  public final RelativeLayout shareAppBtn;

  /**
   * An android.widget.Switch. If the layout tag under R.id.sound were another class, the
   * assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final Switch sound;

  @NonNull
  public final RelativeLayout timerBtn;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addContainer, @NonNull AppCompatImageView backBtn,
      @NonNull CardView cardads, @NonNull FrameLayout frameNativeAd,
      @NonNull RelativeLayout privacyPolicyBtn, @NonNull RelativeLayout rateUsBtn,
      @NonNull RelativeLayout shareAppBtn, @NonNull Switch sound, @NonNull RelativeLayout timerBtn) {
    this.rootView = rootView;
    this.addContainer = addContainer;
    this.backBtn = backBtn;
    this.cardads = cardads;
    this.frameNativeAd = frameNativeAd;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.rateUsBtn = rateUsBtn;
    this.shareAppBtn = shareAppBtn;
    this.sound = sound;
    this.timerBtn = timerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the hierarchy with no parent. The caller is responsible for placing getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated LinearLayout rather than the parent, and
    // attaching is done next by hand.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // IDs are checked in field order, starting with add_container. If back_btn is absent while
    // add_container exists, id holds R.id.back_btn at the break, and the message names back_btn.
    missingId: {
      id = R.id.add_container;
      RelativeLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cardads;
      // findChildViewById is generic, so this assignment is where the found view is cast to
      // CardView.
      CardView cardads = ViewBindings.findChildViewById(rootView, id);
      if (cardads == null) {
        break missingId;
      }

      id = R.id.frame_nativeAd;
      FrameLayout frameNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (frameNativeAd == null) {
        break missingId;
      }

      id = R.id.privacy_policy_btn;
      RelativeLayout privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.rate_us_btn;
      RelativeLayout rateUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBtn == null) {
        break missingId;
      }

      id = R.id.share_app_btn;
      RelativeLayout shareAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareAppBtn == null) {
        break missingId;
      }

      id = R.id.sound;
      Switch sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.timer_btn;
      RelativeLayout timerBtn = ViewBindings.findChildViewById(rootView, id);
      if (timerBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another type throws ClassCastException only
      // after all nine lookups have already succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, addContainer, backBtn, cardads,
          frameNativeAd, privacyPolicyBtn, rateUsBtn, shareAppBtn, sound, timerBtn);
    }
    // Turns the first missing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
