/*
 * Binds the activity_enter_number layout by checking that each required descendant exists and
 * storing it in a typed final field. inflate creates the view tree and always passes its root to
 * bind. bind fails fast with a NullPointerException naming the first absent id. The root itself is
 * exposed twice, through getRoot and through main, and must be a ConstraintLayout.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.hbb20.CountryCodePicker;

public final class ActivityEnterNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Country picker widget from the CountryCodePicker library; bind requires it to be present like
   * every other field.
   */
  @NonNull
  public final CountryCodePicker ccpPickCountry;

  @NonNull
  public final ConstraintLayout clEntry;

  @NonNull
  public final CardView cvNativeAd;

  @NonNull
  public final EditText etEnterNum;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout tvLocateNum;

  @NonNull
  public final TextView tvTurns;

  /**
   * Reachable only from bind, after every reference has been checked for null.
   */
  private ActivityEnterNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull CountryCodePicker ccpPickCountry, @NonNull ConstraintLayout clEntry,
      @NonNull CardView cvNativeAd, @NonNull EditText etEnterNum, @NonNull ConstraintLayout main,
      @NonNull FrameLayout nativeAdContainer, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ConstraintLayout topBar, @NonNull ConstraintLayout tvLocateNum,
      @NonNull TextView tvTurns) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ccpPickCountry = ccpPickCountry;
    this.clEntry = clEntry;
    this.cvNativeAd = cvNativeAd;
    this.etEnterNum = etEnterNum;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerLayout = shimmerLayout;
    this.topBar = topBar;
    this.tvLocateNum = tvLocateNum;
    this.tvTurns = tvTurns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root even when a
    // parent is given; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_enter_number, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterNumberBinding bind(@NonNull View rootView) {
    // The id of the current lookup, kept outside the block so the error path can name it after a
    // break.
    int id;
    // Lookups run in the order written. For example, if etEnterNum is absent, btnBack through
    // cvNativeAd succeed, the break leaves id at R.id.etEnterNum, and nativeAdContainer and the
    // views after it are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.cvNativeAd;
      CardView cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      id = R.id.etEnterNum;
      EditText etEnterNum = ViewBindings.findChildViewById(rootView, id);
      if (etEnterNum == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById only looks below the
      // root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLocateNum;
      ConstraintLayout tvLocateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLocateNum == null) {
        break missingId;
      }

      id = R.id.tvTurns;
      TextView tvTurns = ViewBindings.findChildViewById(rootView, id);
      if (tvTurns == null) {
        break missingId;
      }

      // rootView and main receive the same object, so getRoot() == main holds.
      return new ActivityEnterNumberBinding((ConstraintLayout) rootView, btnBack, ccpPickCountry,
          clEntry, cvNativeAd, etEnterNum, main, nativeAdContainer, shimmerLayout, topBar,
          tvLocateNum, tvTurns);
    }
    // Resolves the numeric id to its resource name so the exception message reads as a layout
    // entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
