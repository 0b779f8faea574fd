/*
 * Binds the activity_splash layout: its RelativeLayout root and the one required child with ID
 * ll_center. inflate builds the layout and optionally attaches it before calling bind. bind needs
 * no labeled block, because only one lookup can fail.
 */
package com.fenvivia.led.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivia.led.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCenter;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCenter) {
    this.rootView = rootView;
    this.llCenter = llCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // When ll_center is absent below the root, its resource name goes into the
    // NullPointerException message and no binding is created.
    int id = R.id.ll_center;
    LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
    if (llCenter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup succeeds, so a root that is not a RelativeLayout
    // fails here with ClassCastException.
    return new ActivitySplashBinding((RelativeLayout) rootView, llCenter);
  }
}
