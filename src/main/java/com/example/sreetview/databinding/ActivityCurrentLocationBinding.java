/*
 * Holds typed references to the views of the activity_current_location layout, including an
 * osmdroid MapView and a shimmer layout. Either inflate method inflates the layout and passes its
 * root to bind, and bind can also be called on a root already inflated. bind looks up fourteen
 * child ids in a fixed order and throws a NullPointerException naming the first one absent;
 * otherwise it builds the instance through the private constructor. The root must be a
 * ConstraintLayout and is stored both as rootView and as main.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.osmdroid.views.MapView;

public final class ActivityCurrentLocationBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout appBar;

@NonNull
public final FrameLayout bannerAdLunch;

@NonNull
public final LinearLayout bannerContainer;

@NonNull
public final ImageView btnBack;

@NonNull
public final TextView companyTitle;

@NonNull
public final CardView cvCopy;

@NonNull
public final CardView cvCurrentLoc;

@NonNull
public final CardView cvOptions;

@NonNull
public final ImageView ivCompass;

@NonNull
public final ImageView ivCopy;

@NonNull
public final ImageView ivMode;

@NonNull
public final ConstraintLayout main;

/**
 * Bound only as a reference. Nothing here starts, pauses or configures the map, so its lifecycle
 * calls are left to whoever holds this binding.
 */
@NonNull
public final MapView mapview;

@NonNull
public final ShimmerFrameLayout shimmerLayout;

@NonNull
public final TextView tvAddress;

/**
 * Only bind calls this, after every lookup has succeeded; rootView and main receive the same root
 * object.
 */
private ActivityCurrentLocationBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout appBar, @NonNull FrameLayout bannerAdLunch,
    @NonNull LinearLayout bannerContainer, @NonNull ImageView btnBack,
    @NonNull TextView companyTitle, @NonNull CardView cvCopy, @NonNull CardView cvCurrentLoc,
    @NonNull CardView cvOptions, @NonNull ImageView ivCompass, @NonNull ImageView ivCopy,
    @NonNull ImageView ivMode, @NonNull ConstraintLayout main, @NonNull MapView mapview,
    @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvAddress) {
  this.rootView = rootView;
  this.appBar = appBar;
  this.bannerAdLunch = bannerAdLunch;
  this.bannerContainer = bannerContainer;
  this.btnBack = btnBack;
  this.companyTitle = companyTitle;
  this.cvCopy = cvCopy;
  this.cvCurrentLoc = cvCurrentLoc;
  this.cvOptions = cvOptions;
  this.ivCompass = ivCompass;
  this.ivCopy = ivCopy;
  this.ivMode = ivMode;
  this.main = main;
  this.mapview = mapview;
  this.shimmerLayout = shimmerLayout;
  this.tvAddress = tvAddress;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Passes a null parent and does not attach, so the returned root belongs to no view tree until the
 * caller adds it.
 */
@NonNull
public static ActivityCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_current_location, parent, false);
  // If attachToParent is true and the parent is null, this fails at addView, so a parent must be
  // given whenever attaching is requested.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * The id is saved before each search, so a break leaves it naming the absent view. Views later in
 * the order are not searched once one is missing.
 */
@NonNull
public static ActivityCurrentLocationBinding bind(@NonNull View rootView) {
  // The id of the first view not found is kept for the error message.
  int id;
  missingId: {
    id = R.id.appBar;
    ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) {
      break missingId;
    }

    id = R.id.banner_ad_lunch;
    FrameLayout bannerAdLunch = ViewBindings.findChildViewById(rootView, id);
    if (bannerAdLunch == null) {
      break missingId;
    }

    id = R.id.banner_container;
    LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
    if (bannerContainer == null) {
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

    id = R.id.cvCopy;
    CardView cvCopy = ViewBindings.findChildViewById(rootView, id);
    if (cvCopy == null) {
      break missingId;
    }

    id = R.id.cvCurrentLoc;
    CardView cvCurrentLoc = ViewBindings.findChildViewById(rootView, id);
    if (cvCurrentLoc == null) {
      break missingId;
    }

    id = R.id.cvOptions;
    CardView cvOptions = ViewBindings.findChildViewById(rootView, id);
    if (cvOptions == null) {
      break missingId;
    }

    id = R.id.ivCompass;
    ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
    if (ivCompass == null) {
      break missingId;
    }

    id = R.id.ivCopy;
    ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
    if (ivCopy == null) {
      break missingId;
    }

    id = R.id.ivMode;
    ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
    if (ivMode == null) {
      break missingId;
    }

    // Filled from the root with no lookup; the cast throws ClassCastException if the root is not a
    // ConstraintLayout.
    ConstraintLayout main = (ConstraintLayout) rootView;

    id = R.id.mapview;
    // The generic lookup casts to MapView on assignment, so a different view class under mapview
    // throws ClassCastException here instead of reaching the missing-view error.
    MapView mapview = ViewBindings.findChildViewById(rootView, id);
    if (mapview == null) {
      break missingId;
    }

    id = R.id.shimmer_layout;
    ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
    if (shimmerLayout == null) {
      break missingId;
    }

    id = R.id.tvAddress;
    TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
    if (tvAddress == null) {
      break missingId;
    }

    return new ActivityCurrentLocationBinding((ConstraintLayout) rootView, appBar, bannerAdLunch,
        bannerContainer, btnBack, companyTitle, cvCopy, cvCurrentLoc, cvOptions, ivCompass, ivCopy,
        ivMode, main, mapview, shimmerLayout, tvAddress);
  }
  // For example, if bannerContainer is absent, appBar and bannerAdLunch have already been found,
  // id still holds the banner_container id, and its full resource name goes into the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
