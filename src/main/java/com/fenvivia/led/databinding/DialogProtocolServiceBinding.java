/*
 * Inflates or wraps the dialog_protocol_service layout and gathers its cancel and confirm buttons
 * and tip text with the LinearLayout root into one object. Each inflate path ends in bind, which
 * returns an instance only when all three children were found and otherwise throws. getRoot gives
 * the view to show; the public fields give the children.
 */
package com.fenvivia.led.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivia.led.R;

/**
 * Holds the views of dialog_protocol_service. Each field is final and was found non-null in bind.
 */
public final class DialogProtocolServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvTip;

  private DialogProtocolServiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from its layout_ attributes until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogProtocolServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams; adding afterwards makes sure the
    // layout's root, not the parent, is returned.
    View root = inflater.inflate(R.layout.dialog_protocol_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id. rootView must be a LinearLayout.
   */
  @NonNull
  public static DialogProtocolServiceBinding bind(@NonNull View rootView) {
    // Held outside the block so that after a break it still names the failed lookup.
    int id;
    // Lookups stop at the first miss; with btn_cancel and tv_tip both absent, the exception names
    // btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast follows all three lookups, so a missing child is reported before a wrong root
      // type would be.
      return new DialogProtocolServiceBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvTip);
    }
    // Reached only via a break; getResourceName gives the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
