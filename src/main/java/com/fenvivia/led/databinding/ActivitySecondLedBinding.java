/*
 * Binds the activity_second_led layout: a RelativeLayout root and 21 required child views. A
 * caller gets a binding either from inflate, which builds and optionally attaches the tree before
 * calling bind, or from bind on a tree it already has. bind looks up every ID beneath the root in
 * a fixed order and throws NullPointerException naming the first one missing. Only when all are
 * found does it call the private constructor, so no field of a returned binding is ever null and
 * none changes afterwards.
 */
package com.fenvivia.led.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvivia.led.R;

/**
 * getRoot and the public final fields are the whole surface. They cannot be reassigned, and a
 * fresh binding requires a new bind call.
 */
public final class ActivitySecondLedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView animItem;

  @NonNull
  public final TextView beLeader;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView closeTeam;

  @NonNull
  public final TextView connectState;

  @NonNull
  public final TextView editAnim;

  @NonNull
  public final TextView joinTeam;

  @NonNull
  public final RelativeLayout ledStyle;

  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final LinearLayout llTeam;

  @NonNull
  public final CheckBox onOff;

  @NonNull
  public final Button oneCheck;

  @NonNull
  public final Button oneOpen;

  @NonNull
  public final TextView otaVersion;

  @NonNull
  public final ProgressBar progress01;

  @NonNull
  public final LinearLayout resotore;

  @NonNull
  public final RelativeLayout shache;

  /**
   * Declared as plain View, so whatever view carries this ID is accepted regardless of its class.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout team;

  @NonNull
  public final Button upgrade;

  /**
   * Reachable only from bind, which passes the root and 21 views in this exact order. Several
   * parameters share a type, such as the TextViews and the Buttons, so a mismatch between the two
   * lists would compile but store views in the wrong fields.
   */
  private ActivitySecondLedBinding(@NonNull RelativeLayout rootView, @NonNull TextView animItem,
      @NonNull TextView beLeader, @NonNull ImageView btnBack, @NonNull ImageView circle,
      @NonNull TextView closeTeam, @NonNull TextView connectState, @NonNull TextView editAnim,
      @NonNull TextView joinTeam, @NonNull RelativeLayout ledStyle, @NonNull LinearLayout llAnim,
      @NonNull LinearLayout llTeam, @NonNull CheckBox onOff, @NonNull Button oneCheck,
      @NonNull Button oneOpen, @NonNull TextView otaVersion, @NonNull ProgressBar progress01,
      @NonNull LinearLayout resotore, @NonNull RelativeLayout shache, @NonNull View statusBar,
      @NonNull RelativeLayout team, @NonNull Button upgrade) {
    this.rootView = rootView;
    this.animItem = animItem;
    this.beLeader = beLeader;
    this.btnBack = btnBack;
    this.circle = circle;
    this.closeTeam = closeTeam;
    this.connectState = connectState;
    this.editAnim = editAnim;
    this.joinTeam = joinTeam;
    this.ledStyle = ledStyle;
    this.llAnim = llAnim;
    this.llTeam = llTeam;
    this.onOff = onOff;
    this.oneCheck = oneCheck;
    this.oneOpen = oneOpen;
    this.otaVersion = otaVersion;
    this.progress01 = progress01;
    this.resotore = resotore;
    this.shache = shache;
    this.statusBar = statusBar;
    this.team = team;
    this.upgrade = upgrade;
  }

  /**
   * Hands back the root stored at construction, the same instance that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no container layout parameters and is left unattached
   * for the caller to place.
   */
  @NonNull
  public static ActivitySecondLedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachment off so that it returns the layout root, which
   * bind needs. Attachment happens afterwards through addView. If attachToParent is true with a
   * null parent, parent.addView throws NullPointerException before bind runs.
   */
  @NonNull
  public static ActivitySecondLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_second_led, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view whose ID matches but whose class differs from the declared local type fails with
   * ClassCastException at its assignment, not with the missing-ID message.
   */
  @NonNull
  public static ActivitySecondLedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks to the code after this block with id still holding the ID just
    // searched. The constructor call at the end is reached only when all 21 views exist.
    missingId: {
      id = R.id.anim_item;
      // The lookup covers descendants of rootView, not rootView itself, and a null result means
      // the ID is absent below it.
      TextView animItem = ViewBindings.findChildViewById(rootView, id);
      if (animItem == null) {
        break missingId;
      }

      id = R.id.be_leader;
      TextView beLeader = ViewBindings.findChildViewById(rootView, id);
      if (beLeader == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.close_team;
      TextView closeTeam = ViewBindings.findChildViewById(rootView, id);
      if (closeTeam == null) {
        break missingId;
      }

      id = R.id.connect_state;
      TextView connectState = ViewBindings.findChildViewById(rootView, id);
      if (connectState == null) {
        break missingId;
      }

      id = R.id.edit_anim;
      TextView editAnim = ViewBindings.findChildViewById(rootView, id);
      if (editAnim == null) {
        break missingId;
      }

      id = R.id.join_team;
      TextView joinTeam = ViewBindings.findChildViewById(rootView, id);
      if (joinTeam == null) {
        break missingId;
      }

      id = R.id.led_style;
      RelativeLayout ledStyle = ViewBindings.findChildViewById(rootView, id);
      if (ledStyle == null) {
        break missingId;
      }

      id = R.id.ll_anim;
      LinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAnim == null) {
        break missingId;
      }

      id = R.id.ll_team;
      LinearLayout llTeam = ViewBindings.findChildViewById(rootView, id);
      if (llTeam == null) {
        break missingId;
      }

      id = R.id.on_off;
      // A CheckBox local, so the view with ID on_off must be a CheckBox or a subclass of it.
      CheckBox onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.one_check;
      Button oneCheck = ViewBindings.findChildViewById(rootView, id);
      if (oneCheck == null) {
        break missingId;
      }

      id = R.id.one_open;
      Button oneOpen = ViewBindings.findChildViewById(rootView, id);
      if (oneOpen == null) {
        break missingId;
      }

      id = R.id.ota_version;
      TextView otaVersion = ViewBindings.findChildViewById(rootView, id);
      if (otaVersion == null) {
        break missingId;
      }

      id = R.id.progress_01;
      // Example: if every earlier view exists but progress_01 is absent, the break leaves id as
      // R.id.progress_01 and resotore, shache, status_bar, team and upgrade are never looked up.
      // Only progress_01 is reported, even if those later views are also missing.
      ProgressBar progress01 = ViewBindings.findChildViewById(rootView, id);
      if (progress01 == null) {
        break missingId;
      }

      id = R.id.resotore;
      LinearLayout resotore = ViewBindings.findChildViewById(rootView, id);
      if (resotore == null) {
        break missingId;
      }

      id = R.id.shache;
      RelativeLayout shache = ViewBindings.findChildViewById(rootView, id);
      if (shache == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.team;
      RelativeLayout team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.upgrade;
      Button upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, so a tree with a different root
      // type passes every lookup and then throws ClassCastException here.
      return new ActivitySecondLedBinding((RelativeLayout) rootView, animItem, beLeader, btnBack,
          circle, closeTeam, connectState, editAnim, joinTeam, ledStyle, llAnim, llTeam, onOff,
          oneCheck, oneOpen, otaVersion, progress01, resotore, shache, statusBar, team, upgrade);
    }
    // Converts the failing numeric ID into its package:id/entry name for the error message. It
    // throws Resources.NotFoundException if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here ensures no partially built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
