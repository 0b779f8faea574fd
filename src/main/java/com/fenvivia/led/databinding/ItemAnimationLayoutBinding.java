/*
 * Inflates or wraps the item_animation_layout layout and gathers an icon, add and delete images
 * and an edit label with the RelativeLayout root into one object. Both inflate overloads end in
 * bind, which finds all four children or throws, so every instance holds them all. getRoot returns
 * the item's view; the fields reach its parts.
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
 * Holds the views of item_animation_layout. Each field is final and was found non-null in bind.
 */
public final class ItemAnimationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvEdit;

  private ItemAnimationLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivAdd, @NonNull ImageView ivDelete, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes give it no LayoutParams until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its LayoutParams; adding is separate so the returned view is always
    // the item root, not the parent.
    View root = inflater.inflate(R.layout.item_animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id. rootView must be a RelativeLayout.
   */
  @NonNull
  public static ItemAnimationLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id outlives the break.
    int id;
    // Lookups go icon, iv_add, iv_delete, tv_edit and stop at the first miss; with iv_add and
    // tv_edit absent the message names iv_add.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four lookups pass, so a missing child is
      // reported first.
      return new ItemAnimationLayoutBinding((RelativeLayout) rootView, icon, ivAdd, ivDelete,
          tvEdit);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
