/*
 * Inflates or wraps the activity_app_version layout and gathers its back button, title text and
 * WebView with the LinearLayout root into one object. Each inflate path ends in bind, which finds
 * all three children or throws, so an instance never lacks one. getRoot gives the view to attach;
 * the public fields give the children.
 */
package com.fenvivia.led.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivia.led.R;

/**
 * Holds the views of activity_app_version. Each field is final and was found non-null in bind.
 */
public final class ActivityAppVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webView;

  private ActivityAppVersionBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView titleView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout_ attributes until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding it separately keeps the return value the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id. rootView must be a LinearLayout.
   */
  @NonNull
  public static ActivityAppVersionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break.
    int id;
    // Lookups stop at the first absent view; if title_view and web_view were both gone, the
    // message would name title_view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast is reached only when all three views were found, so a missing id is reported
      // before any ClassCastException.
      return new ActivityAppVersionBinding((LinearLayout) rootView, btnBack, titleView, webView);
    }
    // Only a break reaches here; the resource name makes the exception text readable instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
