/*
 * Wraps the activity_family_launch layout in typed view fields. inflate builds the layout,
 * attaches it only when asked, and passes the root to bind. bind looks up each child by id in a
 * fixed order and constructs the object only when every lookup succeeds; otherwise it throws. main
 * is not looked up: it is the root cast to ConstraintLayout, so main and getRoot() return the same
 * view.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.sreetview.R;
import com.hbb20.CountryCodePicker;

/**
 * Holds the views of the activity_family_launch layout. Every field is non-null, since bind throws
 * before constructing with a missing view.
 */
public final class ActivityFamilyLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CountryCodePicker ccpPickCountry;

  @NonNull
  public final ConstraintLayout clEntry;

  @NonNull
  public final CardView cvGo;

  @NonNull
  public final EditText etEnterName;

  @NonNull
  public final EditText etEnterNum;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so every instance comes from bind after all its views were found.
   */
  private ActivityFamilyLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CountryCodePicker ccpPickCountry,
      @NonNull ConstraintLayout clEntry, @NonNull CardView cvGo, @NonNull EditText etEnterName,
      @NonNull EditText etEnterNum, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.ccpPickCountry = ccpPickCountry;
    this.clEntry = clEntry;
    this.cvGo = cvGo;
    this.etEnterName = etEnterName;
    this.etEnterNum = etEnterNum;
    this.main = main;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
  }

  /**
   * Returns the same view as the main field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams built from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. The parent only supplies the root's
    // layout params, and attaching is done below when asked.
    View root = inflater.inflate(R.layout.activity_family_launch, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyLaunchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still in "id", for the error message.
    int id;
    // Every path out of this block is either the return of a full binding or a break to the throw
    // below.
    missingId: {
      // The field is animationView, but the layout id is animation_view.
      id = R.id.animation_view;
      // The lookups run in a fixed order, so with both animation_view and cvGo missing,
      // animation_view is the one reported.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.ccpPickCountry;
      CountryCodePicker ccpPickCountry = ViewBindings.findChildViewById(rootView, id);
      if (ccpPickCountry == null) {
        break missingId;
      }

      id = R.id.clEntry;
      ConstraintLayout clEntry = ViewBindings.findChildViewById(rootView, id);
      if (clEntry == null) {
        break missingId;
      }

      id = R.id.cvGo;
      CardView cvGo = ViewBindings.findChildViewById(rootView, id);
      if (cvGo == null) {
        break missingId;
      }

      id = R.id.etEnterName;
      EditText etEnterName = ViewBindings.findChildViewById(rootView, id);
      if (etEnterName == null) {
        break missingId;
      }

      id = R.id.etEnterNum;
      EditText etEnterNum = ViewBindings.findChildViewById(rootView, id);
      if (etEnterNum == null) {
        break missingId;
      }

      // The root doubles as main and is not looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as main, so both fields hold one object.
      return new ActivityFamilyLaunchBinding((ConstraintLayout) rootView, animationView,
          ccpPickCountry, clEntry, cvGo, etEnterName, etEnterNum, main, progressBar, tvLoading);
    }
    // Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:id/cvGo for a missing cvGo.
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
