/*
 * Gives typed, non-null access to the six views of activity_main_layout, which sit under a
 * RelativeLayout root. inflate builds the layout, attaches it to a parent if asked, and then calls
 * bind. bind can also be called on a tree that already exists. It checks each required ID in turn
 * and throws at the first one that is missing; otherwise it builds the binding through the private
 * constructor, whose fields never change afterwards.
 */
package com.fenvivia.led.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivia.led.R;

public final class ActivityMainLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBlueth;

  @NonNull
  public final Button btnLed;

  @NonNull
  public final RelativeLayout language;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView notice;

  @NonNull
  public final Button setting;

  private ActivityMainLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBlueth,
      @NonNull Button btnLed, @NonNull RelativeLayout language, @NonNull TextView languageText,
      @NonNull TextView notice, @NonNull Button setting) {
    this.rootView = rootView;
    this.btnBlueth = btnBlueth;
    this.btnLed = btnLed;
    this.language = language;
    this.languageText = languageText;
    this.notice = notice;
    this.setting = setting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so that the layout's own root comes back. When attachToParent
    // is set, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btn_blueth, btn_led, language, language_text, notice, setting. The
    // first null breaks out of this block with id still set to that ID.
    missingId: {
      id = R.id.btn_blueth;
      Button btnBlueth = ViewBindings.findChildViewById(rootView, id);
      if (btnBlueth == null) {
        break missingId;
      }

      id = R.id.btn_led;
      Button btnLed = ViewBindings.findChildViewById(rootView, id);
      if (btnLed == null) {
        break missingId;
      }

      id = R.id.language;
      RelativeLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_text;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.setting;
      Button setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed. A root of any other
      // type throws ClassCastException here.
      return new ActivityMainLayoutBinding((RelativeLayout) rootView, btnBlueth, btnLed, language,
          languageText, notice, setting);
    }
    // Example: if only notice is absent, the first four lookups succeed and id is R.id.notice at
    // the break. The message then ends with the resource name for notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
