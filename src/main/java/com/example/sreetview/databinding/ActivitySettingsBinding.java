/*
 * Binds the settings screen layout to typed references for its app bar, back button, title and
 * clickable rows, so callers avoid repeated view lookups. Callers either go through inflate, which
 * builds the layout and hands the new root to bind, or pass an existing root straight to bind.
 * bind checks every required view before building the holder, and the private constructor only
 * stores what bind found, so a finished instance never holds a null view.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind passes the same object again as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clLangugae;

  @NonNull
  public final ConstraintLayout clManual;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clRate;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clLangugae, @NonNull ConstraintLayout clManual,
      @NonNull ConstraintLayout clMore, @NonNull ConstraintLayout clPrivacy,
      @NonNull ConstraintLayout clRate, @NonNull ConstraintLayout clShare,
      @NonNull ConstraintLayout main, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.clLangugae = clLangugae;
    this.clManual = clManual;
    this.clMore = clMore;
    this.clPrivacy = clPrivacy;
    this.clRate = clRate;
    this.clShare = clShare;
    this.main = main;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches; a given parent only supplies layout
    // params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block to the error code below, with id still
    // holding the missing view's ID. Reaching the return means every view was found. For example,
    // if btnBack is absent, id stays R.id.btnBack, the later views are never checked, and the
    // message names that resource.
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

      id = R.id.clLangugae;
      ConstraintLayout clLangugae = ViewBindings.findChildViewById(rootView, id);
      if (clLangugae == null) {
        break missingId;
      }

      id = R.id.clManual;
      ConstraintLayout clManual = ViewBindings.findChildViewById(rootView, id);
      if (clManual == null) {
        break missingId;
      }

      id = R.id.clMore;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.clPrivacy;
      ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.clRate;
      ConstraintLayout clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      // The root is taken as the main view without a lookup or null check; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, appBar, btnBack, clLangugae,
          clManual, clMore, clPrivacy, clRate, clShare, main, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
