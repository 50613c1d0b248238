/*
 * Binds the views of the activity_navigation layout to typed fields. inflate creates the hierarchy
 * and hands its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * searches for each required descendant in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. Otherwise it passes all the views to the private constructor, so a
 * returned binding never has a null field.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Holds only view references from one inflated hierarchy and no other state.
 */
public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * The same object as main, because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdLunch;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cvNativeAd;

  @NonNull
  public final ImageView dots;

  @NonNull
  public final TextView etCurrent;

  @NonNull
  public final EditText etDestination;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final ImageView ivSearch;

  /**
   * The root itself, taken by cast in bind rather than by id, because the child lookup only covers
   * descendants of the root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final CardView progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerNativeLayout;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  /**
   * Only bind calls this, after all lookups have succeeded.
   */
  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdLunch, @NonNull LinearLayout bannerContainer,
      @NonNull CardView cardView2, @NonNull CardView cvNativeAd, @NonNull ImageView dots,
      @NonNull TextView etCurrent, @NonNull EditText etDestination, @NonNull ImageView ivArrows,
      @NonNull ImageView ivBack, @NonNull ImageView ivNavigate, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout main, @NonNull FrameLayout nativeAdContainer,
      @NonNull CardView progressBar, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ShimmerFrameLayout shimmerNativeLayout, @NonNull TextView tvFrom,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.bannerAdLunch = bannerAdLunch;
    this.bannerContainer = bannerContainer;
    this.cardView2 = cardView2;
    this.cvNativeAd = cvNativeAd;
    this.dots = dots;
    this.etCurrent = etCurrent;
    this.etDestination = etDestination;
    this.ivArrows = ivArrows;
    this.ivBack = ivBack;
    this.ivNavigate = ivNavigate;
    this.ivSearch = ivSearch;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
    this.shimmerNativeLayout = shimmerNativeLayout;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  /**
   * Returns the root ConstraintLayout of the inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and its layout_ attributes are not
   * turned into layout params.
   */
  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the view afterwards makes the inflater return the
   * layout's root, which bind requires, instead of the parent. A true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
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

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cvNativeAd;
      CardView cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      id = R.id.dots;
      ImageView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.etCurrent;
      TextView etCurrent = ViewBindings.findChildViewById(rootView, id);
      if (etCurrent == null) {
        break missingId;
      }

      id = R.id.etDestination;
      EditText etDestination = ViewBindings.findChildViewById(rootView, id);
      if (etDestination == null) {
        break missingId;
      }

      id = R.id.ivArrows;
      ImageView ivArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivArrows == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNavigate;
      ImageView ivNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This cast runs after the
      // first eleven lookups, so a missing view among those is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CardView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmerNativeLayout;
      ShimmerFrameLayout shimmerNativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNativeLayout == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      return new ActivityNavigationBinding((ConstraintLayout) rootView, bannerAdLunch,
          bannerContainer, cardView2, cvNativeAd, dots, etCurrent, etDestination, ivArrows, ivBack,
          ivNavigate, ivSearch, main, nativeAdContainer, progressBar, shimmerLayout,
          shimmerNativeLayout, tvFrom, tvTo);
    }
    // For example, if cvNativeAd were absent, the checks would stop at its lookup with id equal to
    // R.id.cvNativeAd, and the message would end with id/cvNativeAd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
