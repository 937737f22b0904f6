/*
 * Wraps the root ConstraintLayout of the activity_front_flash layout. The layout has no child
 * views bound by ID, so bind only checks for null and casts the root. Both inflate overloads end
 * in bind, so every instance holds the inflated root and nothing else.
 */
package com.renrera.flashlight.hd.app.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renrera.flashlight.hd.app.free.R;

public final class ActivityFrontFlashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFrontFlashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrontFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrontFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root, not the parent. Attaching happens
    // next by hand, and a true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_front_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrontFlashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of activity_front_flash is not a ConstraintLayout.
    return new ActivityFrontFlashBinding((ConstraintLayout) rootView);
  }
}
