/*
 * Binds the activity_compass layout to 25 typed public fields: an app bar with a back button and
 * title, a compass ImageView, day rows built from ivDay, llDay and tvDay views, and several
 * TextViews such as tvAddress, tvLat and tvLng. Both inflate overloads create the tree and pass it
 * to bind. bind looks up 24 ids in sequence and takes main from the root by cast. Any missing id
 * aborts with an exception naming it, so a binding object exists only when all 25 references are
 * non-null.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

public final class ActivityCompassBinding implements ViewBinding {
  /**
   * Same object as main, kept to satisfy getRoot with a ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivDay1;

  @NonNull
  public final ImageView ivDay2;

  @NonNull
  public final ImageView ivDay3;

  @NonNull
  public final ImageView ivDay4;

  @NonNull
  public final ImageView ivDay5;

  @NonNull
  public final LinearLayout llDay1;

  @NonNull
  public final LinearLayout llDay2;

  @NonNull
  public final LinearLayout llDay3;

  @NonNull
  public final LinearLayout llDay4;

  /**
   * The root itself. bind assigns it by casting rootView, not by searching for an id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvHAccu;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  @NonNull
  public final TextView tvVAccu;

  /**
   * Twelve TextView parameters, seven ImageViews and four LinearLayouts sit side by side. Because
   * only position ties an argument to a field, swapping two of the same type compiles but binds
   * the wrong views.
   */
  private ActivityCompassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ImageView btnBack, @NonNull TextView companyTitle,
      @NonNull ImageView ivCompass, @NonNull ImageView ivDay1, @NonNull ImageView ivDay2,
      @NonNull ImageView ivDay3, @NonNull ImageView ivDay4, @NonNull ImageView ivDay5,
      @NonNull LinearLayout llDay1, @NonNull LinearLayout llDay2, @NonNull LinearLayout llDay3,
      @NonNull LinearLayout llDay4, @NonNull ConstraintLayout main, @NonNull TextView tvAddress,
      @NonNull TextView tvDay1, @NonNull TextView tvDay2, @NonNull TextView tvDay3,
      @NonNull TextView tvDay4, @NonNull TextView tvDay5, @NonNull TextView tvHAccu,
      @NonNull TextView tvHeading, @NonNull TextView tvLat, @NonNull TextView tvLng,
      @NonNull TextView tvVAccu) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.companyTitle = companyTitle;
    this.ivCompass = ivCompass;
    this.ivDay1 = ivDay1;
    this.ivDay2 = ivDay2;
    this.ivDay3 = ivDay3;
    this.ivDay4 = ivDay4;
    this.ivDay5 = ivDay5;
    this.llDay1 = llDay1;
    this.llDay2 = llDay2;
    this.llDay3 = llDay3;
    this.llDay4 = llDay4;
    this.main = main;
    this.tvAddress = tvAddress;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvHAccu = tvHAccu;
    this.tvHeading = tvHeading;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
    this.tvVAccu = tvVAccu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. Attaching is done separately below.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, and each found view must match the declared local type, or the
   * assignment throws a ClassCastException. The first missing id ends the search.
   */
  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still in "id", for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.companyTitle;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      // The five ivDay lookups run one after another. A null at any of them skips everything
      // below, including all llDay and tv lookups.
      id = R.id.ivDay1;
      ImageView ivDay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay1 == null) {
        break missingId;
      }

      id = R.id.ivDay2;
      ImageView ivDay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay2 == null) {
        break missingId;
      }

      id = R.id.ivDay3;
      ImageView ivDay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay3 == null) {
        break missingId;
      }

      id = R.id.ivDay4;
      ImageView ivDay4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay4 == null) {
        break missingId;
      }

      id = R.id.ivDay5;
      ImageView ivDay5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay5 == null) {
        break missingId;
      }

      // Only four llDay ids are looked up here, and each must be present for bind to succeed.
      id = R.id.llDay1;
      LinearLayout llDay1 = ViewBindings.findChildViewById(rootView, id);
      if (llDay1 == null) {
        break missingId;
      }

      id = R.id.llDay2;
      LinearLayout llDay2 = ViewBindings.findChildViewById(rootView, id);
      if (llDay2 == null) {
        break missingId;
      }

      id = R.id.llDay3;
      LinearLayout llDay3 = ViewBindings.findChildViewById(rootView, id);
      if (llDay3 == null) {
        break missingId;
      }

      id = R.id.llDay4;
      LinearLayout llDay4 = ViewBindings.findChildViewById(rootView, id);
      if (llDay4 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, before tvAddress
      // and the remaining TextViews are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The five tvDay TextViews are checked in the same ascending order as the ivDay group.
      id = R.id.tvDay1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tvHAccu;
      TextView tvHAccu = ViewBindings.findChildViewById(rootView, id);
      if (tvHAccu == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvLat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tvLng;
      TextView tvLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLng == null) {
        break missingId;
      }

      id = R.id.tvVAccu;
      TextView tvVAccu = ViewBindings.findChildViewById(rootView, id);
      if (tvVAccu == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list. rootView is passed both as the
      // root and, via main, as a field.
      return new ActivityCompassBinding((ConstraintLayout) rootView, appBar, btnBack, companyTitle,
          ivCompass, ivDay1, ivDay2, ivDay3, ivDay4, ivDay5, llDay1, llDay2, llDay3, llDay4, main,
          tvAddress, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvHAccu, tvHeading, tvLat, tvLng,
          tvVAccu);
    }
    // Reached only through a break. Example: if llDay3 is missing, the message ends in
    // "id/llDay3", and llDay4 and all the TextView lookups are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
