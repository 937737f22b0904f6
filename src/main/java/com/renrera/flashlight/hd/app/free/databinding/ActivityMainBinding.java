/*
 * Binds the activity_main layout to typed references: its ConstraintLayout root, a nested
 * ad-banner binding and seventeen AppCompatImageView children. inflate inflates the layout and
 * hands the root to bind, and bind can also be called directly on a view that is already inflated.
 * bind resolves each child by ID in a fixed order and either returns a fully populated instance or
 * throws at the first absent view. Every public field is therefore non-null once an instance
 * exists, and a layout edit that drops or renames one of these IDs fails here, not later as a null
 * field.
 */
package com.renrera.flashlight.hd.app.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrera.flashlight.hd.app.free.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second binding object, not a view. Its own fields are reached through it rather than
   * directly on this class.
   */
  @NonNull
  public final AdBannerBottomBinding adsLayout;

  @NonNull
  public final AppCompatImageView batteryDot1;

  @NonNull
  public final AppCompatImageView batteryDot2;

  @NonNull
  public final AppCompatImageView batteryDot3;

  @NonNull
  public final AppCompatImageView batteryDot4;

  @NonNull
  public final AppCompatImageView batteryDotRed;

  @NonNull
  public final AppCompatImageView batteryIcon;

  @NonNull
  public final AppCompatImageView cameraBtn;

  @NonNull
  public final AppCompatImageView clapPhoneBtn;

  @NonNull
  public final AppCompatImageView clickOffBtn;

  @NonNull
  public final AppCompatImageView energySaverBtn;

  @NonNull
  public final AppCompatImageView flashLightBtn;

  @NonNull
  public final AppCompatImageView moreAppsBtn;

  @NonNull
  public final AppCompatImageView paintBtn;

  @NonNull
  public final AppCompatImageView removeAdsBtn;

  @NonNull
  public final AppCompatImageView settingsBtn;

  @NonNull
  public final AppCompatImageView shakePhoneBtn;

  @NonNull
  public final AppCompatImageView sosBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdBannerBottomBinding adsLayout, @NonNull AppCompatImageView batteryDot1,
      @NonNull AppCompatImageView batteryDot2, @NonNull AppCompatImageView batteryDot3,
      @NonNull AppCompatImageView batteryDot4, @NonNull AppCompatImageView batteryDotRed,
      @NonNull AppCompatImageView batteryIcon, @NonNull AppCompatImageView cameraBtn,
      @NonNull AppCompatImageView clapPhoneBtn, @NonNull AppCompatImageView clickOffBtn,
      @NonNull AppCompatImageView energySaverBtn, @NonNull AppCompatImageView flashLightBtn,
      @NonNull AppCompatImageView moreAppsBtn, @NonNull AppCompatImageView paintBtn,
      @NonNull AppCompatImageView removeAdsBtn, @NonNull AppCompatImageView settingsBtn,
      @NonNull AppCompatImageView shakePhoneBtn, @NonNull AppCompatImageView sosBtn) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.batteryDot1 = batteryDot1;
    this.batteryDot2 = batteryDot2;
    this.batteryDot3 = batteryDot3;
    this.batteryDot4 = batteryDot4;
    this.batteryDotRed = batteryDotRed;
    this.batteryIcon = batteryIcon;
    this.cameraBtn = cameraBtn;
    this.clapPhoneBtn = clapPhoneBtn;
    this.clickOffBtn = clickOffBtn;
    this.energySaverBtn = energySaverBtn;
    this.flashLightBtn = flashLightBtn;
    this.moreAppsBtn = moreAppsBtn;
    this.paintBtn = paintBtn;
    this.removeAdsBtn = removeAdsBtn;
    this.settingsBtn = settingsBtn;
    this.shakePhoneBtn = shakePhoneBtn;
    this.sosBtn = sosBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of the parent. Passing parent still
    // lets the inflater size the root's layout params for that container.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Each step stores its resource ID in id before the lookup, so id always names the view being
    // searched. For example, if battery_dot1 is found but battery_dot2 is not, the break leaves
    // with id equal to R.id.battery_dot2. The sixteen later lookups are then skipped, so only the
    // first missing view is ever reported.
    missingId: {
      id = R.id.adsLayout;
      // Looked up as a plain View, since only the banner binding below needs its concrete type.
      View adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }
      // Wraps the found container in the banner layout's own binding before the next lookup runs.
      // A failure inside that bind surfaces from here, ahead of any image view check.
      AdBannerBottomBinding binding_adsLayout = AdBannerBottomBinding.bind(adsLayout);

      // The findChildViewById result is assigned to the declared field type. A view of another
      // class under this ID would throw ClassCastException here, not break out.
      id = R.id.battery_dot1;
      AppCompatImageView batteryDot1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryDot1 == null) {
        break missingId;
      }

      id = R.id.battery_dot2;
      AppCompatImageView batteryDot2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryDot2 == null) {
        break missingId;
      }

      id = R.id.battery_dot3;
      AppCompatImageView batteryDot3 = ViewBindings.findChildViewById(rootView, id);
      if (batteryDot3 == null) {
        break missingId;
      }

      id = R.id.battery_dot4;
      AppCompatImageView batteryDot4 = ViewBindings.findChildViewById(rootView, id);
      if (batteryDot4 == null) {
        break missingId;
      }

      id = R.id.battery_dot_red;
      AppCompatImageView batteryDotRed = ViewBindings.findChildViewById(rootView, id);
      if (batteryDotRed == null) {
        break missingId;
      }

      id = R.id.battery_icon;
      AppCompatImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      AppCompatImageView cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.clap_phone_btn;
      AppCompatImageView clapPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (clapPhoneBtn == null) {
        break missingId;
      }

      id = R.id.click_off_btn;
      AppCompatImageView clickOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickOffBtn == null) {
        break missingId;
      }

      id = R.id.energy_saver_btn;
      AppCompatImageView energySaverBtn = ViewBindings.findChildViewById(rootView, id);
      if (energySaverBtn == null) {
        break missingId;
      }

      id = R.id.flash_light_btn;
      AppCompatImageView flashLightBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashLightBtn == null) {
        break missingId;
      }

      id = R.id.more_apps_btn;
      AppCompatImageView moreAppsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsBtn == null) {
        break missingId;
      }

      id = R.id.paint_btn;
      AppCompatImageView paintBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintBtn == null) {
        break missingId;
      }

      id = R.id.remove_ads_btn;
      AppCompatImageView removeAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsBtn == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      AppCompatImageView settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.shake_phone_btn;
      AppCompatImageView shakePhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (shakePhoneBtn == null) {
        break missingId;
      }

      id = R.id.sos_btn;
      AppCompatImageView sosBtn = ViewBindings.findChildViewById(rootView, id);
      if (sosBtn == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The root cast throws
      // ClassCastException if activity_main's root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_adsLayout, batteryDot1,
          batteryDot2, batteryDot3, batteryDot4, batteryDotRed, batteryIcon, cameraBtn,
          clapPhoneBtn, clickOffBtn, energySaverBtn, flashLightBtn, moreAppsBtn, paintBtn,
          removeAdsBtn, settingsBtn, shakePhoneBtn, sosBtn);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message identifies
    // the exact view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
