/*
 * Holds typed references to the views of the activity_image_layout layout, so callers can reach
 * them without repeated lookups. A caller either uses one of the inflate methods, which build the
 * view tree and hand it to bind, or passes a tree it already has straight to bind. bind resolves
 * every required ID beneath the root and throws at the first one it cannot find. Otherwise it
 * builds the binding through the private constructor. Once built, the binding's fields never
 * change, and getRoot returns the same RelativeLayout that bind received.
 */
package com.fenvivia.led.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivia.led.R;
import com.fenvivia.led.widget.GridRadioGroup;
import com.fenvivia.led.widget.PaletteView;

public final class ActivityImageLayoutBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts whatever view it is given to RelativeLayout, so a tree with
   * another root type fails with ClassCastException, but only after all ID lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final RadioButton defLight;

  @NonNull
  public final RadioButton edit;

  @NonNull
  public final ImageView expendIcon;

  @NonNull
  public final RelativeLayout imageChoose;

  @NonNull
  public final LinearLayout imageDraw;

  @NonNull
  public final ImageView imageExpend;

  @NonNull
  public final RadioButton leftRight;

  @NonNull
  public final SeekBar light;

  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout modelExpend;

  @NonNull
  public final RelativeLayout modelSelect;

  @NonNull
  public final PaletteView palette;

  @NonNull
  public final GridRadioGroup radioGroup;

  @NonNull
  public final ImageView redo;

  @NonNull
  public final RadioButton remove;

  @NonNull
  public final RecyclerView rvAnimation;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView save;

  @NonNull
  public final RelativeLayout saveAnim;

  @NonNull
  public final RadioButton shapeLight;

  @NonNull
  public final SeekBar speed;

  /**
   * Declared as plain View, so any view class with this ID is accepted, and callers that need a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView undo;

  @NonNull
  public final RadioButton upDown;

  /**
   * Private so that bind is the only way to get an instance, which keeps every field non-null. It
   * takes the root plus 29 child views. Many parameters share a type, so a swapped argument in
   * bind would still compile, and the argument order must match this list position by position.
   */
  private ActivityImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnPreview, @NonNull Button btnSend, @NonNull RadioButton defLight,
      @NonNull RadioButton edit, @NonNull ImageView expendIcon,
      @NonNull RelativeLayout imageChoose, @NonNull LinearLayout imageDraw,
      @NonNull ImageView imageExpend, @NonNull RadioButton leftRight, @NonNull SeekBar light,
      @NonNull LinearLayout llAnim, @NonNull LinearLayout llModel,
      @NonNull LinearLayout modelExpend, @NonNull RelativeLayout modelSelect,
      @NonNull PaletteView palette, @NonNull GridRadioGroup radioGroup, @NonNull ImageView redo,
      @NonNull RadioButton remove, @NonNull RecyclerView rvAnimation,
      @NonNull RecyclerView rvMain, @NonNull TextView save, @NonNull RelativeLayout saveAnim,
      @NonNull RadioButton shapeLight, @NonNull SeekBar speed, @NonNull View statusBar,
      @NonNull TextView tvTitle, @NonNull ImageView undo, @NonNull RadioButton upDown) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPreview = btnPreview;
    this.btnSend = btnSend;
    this.defLight = defLight;
    this.edit = edit;
    this.expendIcon = expendIcon;
    this.imageChoose = imageChoose;
    this.imageDraw = imageDraw;
    this.imageExpend = imageExpend;
    this.leftRight = leftRight;
    this.light = light;
    this.llAnim = llAnim;
    this.llModel = llModel;
    this.modelExpend = modelExpend;
    this.modelSelect = modelSelect;
    this.palette = palette;
    this.radioGroup = radioGroup;
    this.redo = redo;
    this.remove = remove;
    this.rvAnimation = rvAnimation;
    this.rvMain = rvMain;
    this.save = save;
    this.saveAnim = saveAnim;
    this.shapeLight = shapeLight;
    this.speed = speed;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.undo = undo;
    this.upDown = upDown;
  }

  /**
   * Returns the same root instance on every call and repeats no lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and is attached
   * nowhere. The caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout parameters that suit it.
   * Attachment is requested as false and done by addView instead, because attaching inside inflate
   * would make it return the parent rather than the layout's own root. When attachToParent is
   * true, parent must be non-null, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing ID still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child ID in a fixed order and stops at the first one that is absent.
   * The result type of each lookup comes from its local declaration, so a view with a matching ID
   * but a different class fails with ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public static ActivityImageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the return. A
    // binding is produced only when every lookup succeeds.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the ID is absent.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // If btn_back is found but btn_preview is absent, the break leaves id equal to
      // R.id.btn_preview and the later lookups never run. When several views are missing, only the
      // first in this order is reported.
      id = R.id.btn_preview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.def_light;
      RadioButton defLight = ViewBindings.findChildViewById(rootView, id);
      if (defLight == null) {
        break missingId;
      }

      id = R.id.edit;
      RadioButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.expend_icon;
      ImageView expendIcon = ViewBindings.findChildViewById(rootView, id);
      if (expendIcon == null) {
        break missingId;
      }

      id = R.id.image_choose;
      RelativeLayout imageChoose = ViewBindings.findChildViewById(rootView, id);
      if (imageChoose == null) {
        break missingId;
      }

      id = R.id.image_draw;
      LinearLayout imageDraw = ViewBindings.findChildViewById(rootView, id);
      if (imageDraw == null) {
        break missingId;
      }

      id = R.id.image_expend;
      ImageView imageExpend = ViewBindings.findChildViewById(rootView, id);
      if (imageExpend == null) {
        break missingId;
      }

      id = R.id.left_right;
      RadioButton leftRight = ViewBindings.findChildViewById(rootView, id);
      if (leftRight == null) {
        break missingId;
      }

      id = R.id.light;
      SeekBar light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.ll_anim;
      LinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAnim == null) {
        break missingId;
      }

      id = R.id.ll_model;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.model_expend;
      LinearLayout modelExpend = ViewBindings.findChildViewById(rootView, id);
      if (modelExpend == null) {
        break missingId;
      }

      id = R.id.model_select;
      RelativeLayout modelSelect = ViewBindings.findChildViewById(rootView, id);
      if (modelSelect == null) {
        break missingId;
      }

      id = R.id.palette;
      PaletteView palette = ViewBindings.findChildViewById(rootView, id);
      if (palette == null) {
        break missingId;
      }

      id = R.id.radio_group;
      GridRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.redo;
      ImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.remove;
      RadioButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rv_animation;
      RecyclerView rvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimation == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_anim;
      RelativeLayout saveAnim = ViewBindings.findChildViewById(rootView, id);
      if (saveAnim == null) {
        break missingId;
      }

      id = R.id.shape_light;
      RadioButton shapeLight = ViewBindings.findChildViewById(rootView, id);
      if (shapeLight == null) {
        break missingId;
      }

      id = R.id.speed;
      SeekBar speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.up_down;
      RadioButton upDown = ViewBindings.findChildViewById(rootView, id);
      if (upDown == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. Each argument lines up with
      // the constructor parameter in the same position.
      return new ActivityImageLayoutBinding((RelativeLayout) rootView, btnBack, btnPreview,
          btnSend, defLight, edit, expendIcon, imageChoose, imageDraw, imageExpend, leftRight,
          light, llAnim, llModel, modelExpend, modelSelect, palette, radioGroup, redo, remove,
          rvAnimation, rvMain, save, saveAnim, shapeLight, speed, statusBar, tvTitle, undo, upDown
          );
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, which
    // in the case traced above ends in id/btn_preview. It throws Resources.NotFoundException if
    // those resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a partly filled binding never reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
