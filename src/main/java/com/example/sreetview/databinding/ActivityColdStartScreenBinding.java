/*
 * Gives typed access to the views of the activity_cold_start_screen layout: two
 * LottieAnimationViews, three TextViews, a MaterialDivider and the ConstraintLayout root. Both
 * inflate overloads build the tree and delegate to bind. bind checks six ids in turn and throws on
 * the first one that is missing. Only when all six are found does it construct the binding, whose
 * fields then stay fixed.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.sreetview.R;
import com.google.android.material.divider.MaterialDivider;

public final class ActivityColdStartScreenBinding implements ViewBinding {
  /**
   * Same object as main, stored separately so getRoot can return it with its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView coinsDesc;

  @NonNull
  public final MaterialDivider divider;

  /**
   * The root view itself, obtained by cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView tvExplore;

  @NonNull
  public final TextView tvProgress;

  /**
   * Called only from bind once every view is found. animationView and progressBar share a type, as
   * do the three TextViews, so the argument order decides which view lands in which field.
   */
  private ActivityColdStartScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView coinsDesc,
      @NonNull MaterialDivider divider, @NonNull ConstraintLayout main,
      @NonNull LottieAnimationView progressBar, @NonNull TextView tvExplore,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.coinsDesc = coinsDesc;
    this.divider = divider;
    this.main = main;
    this.progressBar = progressBar;
    this.tvExplore = tvExplore;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColdStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColdStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach the root. attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_cold_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColdStartScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still in "id", for the error message.
    int id;
    missingId: {
      // The id resource is animation_view while the field is animationView, so renaming either one
      // does not rename the other.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.coinsDesc;
      TextView coinsDesc = ViewBindings.findChildViewById(rootView, id);
      if (coinsDesc == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, before
      // progressBar, tvExplore and tvProgress are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvExplore;
      TextView tvExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvExplore == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ActivityColdStartScreenBinding((ConstraintLayout) rootView, animationView,
          coinsDesc, divider, main, progressBar, tvExplore, tvProgress);
    }
    // Example: if progressBar is absent, the message ends in "id/progressBar", and tvExplore and
    // tvProgress are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
