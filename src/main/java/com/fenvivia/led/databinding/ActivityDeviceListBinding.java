/*
 * Inflates or wraps the activity_device_list layout and gathers two buttons and a RecyclerView
 * with the LinearLayout root into one object. Both inflate overloads hand the new tree to bind,
 * which finds every child or throws, so a returned instance always has all three. Callers attach
 * getRoot and use the fields for the children.
 */
package com.fenvivia.led.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivia.led.R;

/**
 * Holds the views of activity_device_list. Each field is final and was found non-null in bind.
 */
public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final RecyclerView rvMain;

  private ActivityDeviceListBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no LayoutParams until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its LayoutParams type; adding is done below so the returned view is
    // the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id. rootView must be a LinearLayout.
   */
  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // Lives outside the block so a break leaves it holding the id that was not found.
    int id;
    // Each lookup runs only if the earlier ones succeeded; with btn_right and rv_main both absent
    // the message names btn_right.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing child is reported ahead of a
      // ClassCastException.
      return new ActivityDeviceListBinding((LinearLayout) rootView, btnLeft, btnRight, rvMain);
    }
    // Reached only on a break; the id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
