/*
 * Binds the activity_paint layout: a ConstraintLayout root holding an AlphaSeekBar and a
 * ColorSeekBar from the colorseekbar library, a LinearLayout and three image buttons. inflate
 * inflates the layout and defers to bind. bind resolves the children by ID in field order, and it
 * throws at the first absent one rather than returning a partly filled object.
 */
package com.renrera.flashlight.hd.app.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrera.flashlight.hd.app.free.R;
import com.rtugeek.android.colorseekbar.AlphaSeekBar;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public final class ActivityPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlphaSeekBar alphaSeekBar;

  @NonNull
  public final ColorSeekBar colorSeekBar;

  @NonNull
  public final AppCompatImageView flashBtn;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the same object as rootView, not a separate child. Changes made through it affect the
   * view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLyoutBg;

  @NonNull
  public final AppCompatImageView magicBtn;

  @NonNull
  public final AppCompatImageView torchBtn;

  private ActivityPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaSeekBar alphaSeekBar, @NonNull ColorSeekBar colorSeekBar,
      @NonNull AppCompatImageView flashBtn, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout linearLyoutBg, @NonNull AppCompatImageView magicBtn,
      @NonNull AppCompatImageView torchBtn) {
    this.rootView = rootView;
    this.alphaSeekBar = alphaSeekBar;
    this.colorSeekBar = colorSeekBar;
    this.flashBtn = flashBtn;
    this.linearLayout = linearLayout;
    this.linearLyoutBg = linearLyoutBg;
    this.magicBtn = magicBtn;
    this.torchBtn = torchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. Attaching, when requested, is done afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in this order: alphaSeekBar, colorSeekBar, flash_btn, linearLayout, magic_btn,
    // torch_btn. If colorSeekBar is missing, id stays R.id.colorSeekBar and the four later views
    // are never searched.
    missingId: {
      id = R.id.alphaSeekBar;
      AlphaSeekBar alphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekBar == null) {
        break missingId;
      }

      id = R.id.colorSeekBar;
      ColorSeekBar colorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorSeekBar == null) {
        break missingId;
      }

      id = R.id.flash_btn;
      AppCompatImageView flashBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // No lookup or null check happens here: the root itself is cast, so this step cannot break
      // out. A root that is not a ConstraintLayout throws ClassCastException before magic_btn is
      // searched.
      ConstraintLayout linearLyoutBg = (ConstraintLayout) rootView;

      id = R.id.magic_btn;
      AppCompatImageView magicBtn = ViewBindings.findChildViewById(rootView, id);
      if (magicBtn == null) {
        break missingId;
      }

      id = R.id.torch_btn;
      AppCompatImageView torchBtn = ViewBindings.findChildViewById(rootView, id);
      if (torchBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. linearLyoutBg and the root argument are
      // the same reference.
      return new ActivityPaintBinding((ConstraintLayout) rootView, alphaSeekBar, colorSeekBar,
          flashBtn, linearLayout, linearLyoutBg, magicBtn, torchBtn);
    }
    // Converts the int ID left in id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
