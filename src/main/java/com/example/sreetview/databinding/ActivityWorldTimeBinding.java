/*
 * Wraps the views of the activity_world_time layout in typed fields, so callers reach them without
 * casts or repeated lookups. Either inflate overload builds a new tree and hands it to bind, or a
 * caller passes an existing tree straight to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

/**
 * The only constructor is private and bind is its only caller, so an instance exists only after
 * every lookup has found its view.
 */
public final class ActivityWorldTimeBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind passes the same cast root for both this and main,
   * so the two fields refer to one object.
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
  public final EditText etSearch;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView progressBar;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final RecyclerView rvTime;

  /**
   * Stores the references bind resolved, with no checks of its own, so it relies on bind having
   * rejected any null.
   */
  private ActivityWorldTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ImageView btnBack,
      @NonNull TextView companyTitle, @NonNull EditText etSearch, @NonNull ImageView ivFlag,
      @NonNull ConstraintLayout main, @NonNull CardView progressBar,
      @NonNull ConstraintLayout rlSearch, @NonNull RecyclerView rvTime) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.companyTitle = companyTitle;
    this.etSearch = etSearch;
    this.ivFlag = ivFlag;
    this.main = main;
    this.progressBar = progressBar;
    this.rlSearch = rlSearch;
    this.rvTime = rvTime;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityWorldTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorldTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, the inflater builds layout params from parent
    // but does not add the view, so the value passed to bind is always the inflated root itself.
    View root = inflater.inflate(R.layout.activity_world_time, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorldTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check leaves this labelled block and falls through to the throw, so lookups
    // stop at the first absent view; if both btnBack and rvTime were missing, only btnBack would
    // be named.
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

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      // main is the root itself, so it is cast rather than searched for, because findChildViewById
      // looks only below rootView; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      CardView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      ConstraintLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rvTime;
      RecyclerView rvTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTime == null) {
        break missingId;
      }

      return new ActivityWorldTimeBinding((ConstraintLayout) rootView, appBar, btnBack,
          companyTitle, etSearch, ivFlag, main, progressBar, rlSearch, rvTime);
    }
    // Turns the id recorded by the last lookup into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
