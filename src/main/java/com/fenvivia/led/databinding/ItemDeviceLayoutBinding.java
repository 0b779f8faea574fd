/*
 * Inflates or wraps the item_device_layout layout and gathers a check image and three text views
 * with the RelativeLayout root into one object. Each inflate path ends in bind, which finds all
 * four children in order or throws, so a returned instance has every view. getRoot gives the
 * item's view; the fields give its children.
 */
package com.fenvivia.led.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivia.led.R;

/**
 * Holds the views of item_device_layout. Each field is final and was found non-null in bind.
 */
public final class ItemDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView state;

  private ItemDeviceLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checked,
      @NonNull TextView mac, @NonNull TextView name, @NonNull TextView state) {
    this.rootView = rootView;
    this.checked = checked;
    this.mac = mac;
    this.name = name;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout_ attributes until it is
    // added.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's LayoutParams; the manual add keeps the returned view the
    // item root.
    View root = inflater.inflate(R.layout.item_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id. rootView must be a RelativeLayout.
   */
  @NonNull
  public static ItemDeviceLayoutBinding bind(@NonNull View rootView) {
    // Outside the block so that a break leaves it naming the failed lookup.
    int id;
    // Order sets the message: with mac and state both absent, mac is the one named.
    missingId: {
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The RelativeLayout cast follows all lookups, so a missing child is reported before any
      // ClassCastException.
      return new ItemDeviceLayoutBinding((RelativeLayout) rootView, checked, mac, name, state);
    }
    // Only a break gets here; getResourceName makes the id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
