/*
 * Holds typed references to the views of the activity_current_address layout. An instance comes
 * either from an inflate method, which inflates the layout and hands its root to bind, or from
 * bind called on an existing root. bind checks ten child ids in turn and throws naming the first
 * one absent; otherwise it passes all of them with the root to the private constructor. The root
 * must be a ConstraintLayout and is kept both as rootView and as main.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

public final class ActivityCurrentAddressBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout appBar;

@NonNull
public final ImageView btnBack;

@NonNull
public final CardView cardView2;

@NonNull
public final TextView companyTitle;

@NonNull
public final CardView cvMapView;

@NonNull
public final TextView etCurrent;

@NonNull
public final ImageView ivCopy;

@NonNull
public final ImageView ivShare;

@NonNull
public final ConstraintLayout main;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final TextView tvLatLng;

private ActivityCurrentAddressBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout appBar, @NonNull ImageView btnBack, @NonNull CardView cardView2,
    @NonNull TextView companyTitle, @NonNull CardView cvMapView, @NonNull TextView etCurrent,
    @NonNull ImageView ivCopy, @NonNull ImageView ivShare, @NonNull ConstraintLayout main,
    @NonNull ProgressBar progressBar, @NonNull TextView tvLatLng) {
  this.rootView = rootView;
  this.appBar = appBar;
  this.btnBack = btnBack;
  this.cardView2 = cardView2;
  this.companyTitle = companyTitle;
  this.cvMapView = cvMapView;
  this.etCurrent = etCurrent;
  this.ivCopy = ivCopy;
  this.ivShare = ivShare;
  this.main = main;
  this.progressBar = progressBar;
  this.tvLatLng = tvLatLng;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityCurrentAddressBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Attaching is done by addView after inflation rather than by the inflater, and before bind runs.
 * The parent must be non-null whenever attachToParent is true.
 */
@NonNull
public static ActivityCurrentAddressBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_current_address, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Each id is stored before its lookup, so after a break id names the view that was missing, and
 * the lookups after it never run. A view of the wrong class fails at its assignment with
 * ClassCastException.
 */
@NonNull
public static ActivityCurrentAddressBinding bind(@NonNull View rootView) {
  // The id of the first view not found is kept for the error message.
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

    id = R.id.cardView2;
    CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
    if (cardView2 == null) {
      break missingId;
    }

    id = R.id.companyTitle;
    TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
    if (companyTitle == null) {
      break missingId;
    }

    id = R.id.cvMapView;
    CardView cvMapView = ViewBindings.findChildViewById(rootView, id);
    if (cvMapView == null) {
      break missingId;
    }

    id = R.id.etCurrent;
    TextView etCurrent = ViewBindings.findChildViewById(rootView, id);
    if (etCurrent == null) {
      break missingId;
    }

    id = R.id.ivCopy;
    ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
    if (ivCopy == null) {
      break missingId;
    }

    id = R.id.ivShare;
    ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
    if (ivShare == null) {
      break missingId;
    }

    // main is not searched for: it is the root cast to ConstraintLayout, and a root of any other
    // class throws ClassCastException at this point.
    ConstraintLayout main = (ConstraintLayout) rootView;

    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.tvLatLng;
    TextView tvLatLng = ViewBindings.findChildViewById(rootView, id);
    if (tvLatLng == null) {
      break missingId;
    }

    return new ActivityCurrentAddressBinding((ConstraintLayout) rootView, appBar, btnBack,
        cardView2, companyTitle, cvMapView, etCurrent, ivCopy, ivShare, main, progressBar,
        tvLatLng);
  }
  // The reported name comes from the root's Resources. For example, a layout lacking tvLatLng
  // fails only after all nine earlier lookups succeed, and the message names tvLatLng.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
