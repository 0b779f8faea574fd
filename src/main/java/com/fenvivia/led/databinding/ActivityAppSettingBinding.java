/*
 * Inflates or wraps the activity_app_setting layout and gathers its six looked-up child views and
 * its LinearLayout root into one object. Both inflate overloads end in bind, which either finds
 * every view and calls the private constructor or throws, so no instance exists with a view
 * missing. Callers attach getRoot and then reach the children through the public fields.
 */
package com.fenvivia.led.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivia.led.R;

/**
 * Holds the views of activity_app_setting. Each field is final and was found non-null in bind.
 */
public final class ActivityAppSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView securet;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView version;

  private ActivityAppSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView help, @NonNull TextView reset, @NonNull TextView securet,
      @NonNull TextView update, @NonNull TextView version) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.help = help;
    this.reset = reset;
    this.securet = securet;
    this.update = update;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout_ attributes produce no LayoutParams
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams; attaching is
    // done separately so the returned root is always the layout's own view, never the parent.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id. rootView must be a LinearLayout.
   */
  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id whose lookup failed.
    int id;
    // The lookups run in field order and stop at the first miss; with both help and version
    // absent, for example, the message names help.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.securet;
      TextView securet = ViewBindings.findChildViewById(rootView, id);
      if (securet == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a wrong root type with a missing child
      // reports the missing id, not a ClassCastException.
      return new ActivityAppSettingBinding((LinearLayout) rootView, btnBack, help, reset, securet,
          update, version);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
