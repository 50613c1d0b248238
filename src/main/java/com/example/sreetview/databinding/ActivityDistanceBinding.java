/*
 * Binds the activity_distance layout: it turns an inflated view tree into one object whose final
 * fields give typed access to nineteen required views, the root included. Both inflate overloads
 * inflate the layout resource and then call bind, which walks a fixed list of ids and either
 * builds the object or throws for the first id it cannot find. Fields hold only what bind found
 * and are never reassigned. The root view is used as-is for main and must be a ConstraintLayout.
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

@SuppressWarnings("ALL")
public final class ActivityDistanceBinding implements ViewBinding {
  /**
   * The same object as main; getRoot exposes it under the ViewBinding contract.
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
  public final EditText etCurrent;

  @NonNull
  public final EditText etDestination;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as TextView, so the view carrying this id in the layout must be a TextView or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final TextView ivNavigate;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Filled from the cast root view, not from a child lookup, so it has no entry in the missing-id
   * checks.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * Held as a CardView; bind requires the view under this id to be a CardView.
   */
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
   * Reachable only through bind, which calls it once all lookups have returned non-null views; the
   * argument order must match the order of the fields it assigns.
   */
  private ActivityDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdLunch, @NonNull LinearLayout bannerContainer,
      @NonNull CardView cardView2, @NonNull CardView cvNativeAd, @NonNull ImageView dots,
      @NonNull EditText etCurrent, @NonNull EditText etDestination, @NonNull ImageView ivArrows,
      @NonNull ImageView ivBack, @NonNull TextView ivNavigate, @NonNull ImageView ivSearch,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout stored by the constructor, the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static ActivityDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. Attaching is done separately
    // afterwards, so bind always receives the root whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_distance, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistanceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path after the labelled block can name it.
    int id;
    // Exiting this block early means a required view was missing; falling through is impossible
    // because the block ends in a return.
    missingId: {
      id = R.id.banner_ad_lunch;
      // Looks only among the descendants of rootView and yields null when nothing has this id.
      // That null is what sends control to the exception below.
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
      EditText etCurrent = ViewBindings.findChildViewById(rootView, id);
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
      // The lookup returns whatever view has this id; assigning it to a TextView variable is where
      // a mismatched type would surface.
      TextView ivNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // Cast before the native_ad_container lookup, so a root of the wrong type fails here even if
      // all the remaining views exist.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The result must be a CardView for the assignment to succeed, as with every typed lookup in
      // this method.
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

      return new ActivityDistanceBinding((ConstraintLayout) rootView, bannerAdLunch, bannerContainer,
          cardView2, cvNativeAd, dots, etCurrent, etDestination, ivArrows, ivBack, ivNavigate,
          ivSearch, main, nativeAdContainer, progressBar, shimmerLayout, shimmerNativeLayout, tvFrom,
          tvTo);
    }
    // Turns the numeric id into its resource name for the message. Example: if only tvTo is
    // missing, every earlier check passes, id ends as R.id.tvTo, and the exception text names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
