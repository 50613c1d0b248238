/*
 * Wraps the activity_dasboard layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Both inflate overloads end in bind, and bind can also be called directly
 * on a view that is already inflated. bind resolves every required child by id and passes them all
 * to the private constructor in one step. Because the constructor is private and every field is
 * final, an instance exists only when all the required views were found, and its references never
 * change afterwards. The root view must itself be a ConstraintLayout, because bind casts it to
 * that type.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;
import com.facebook.shimmer.ShimmerFrameLayout;

@SuppressWarnings("ALL")
public final class ActivityDasboardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same ConstraintLayout object here and in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final FrameLayout bannerAdLunch;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ConstraintLayout cvNativeAd;

  @NonNull
  public final ImageView ivRemoveAds;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llEarthMap;

  @NonNull
  public final LinearLayout llFamousPlaces;

  @NonNull
  public final LinearLayout llStreetView;

  @NonNull
  public final LinearLayout llVoiceMap;

  /**
   * Not looked up by id: it is the root view itself, so it always refers to the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final RecyclerView rvDashboard;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerNativeLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * as the annotations state.
   */
  private ActivityDasboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull FrameLayout bannerAdLunch,
      @NonNull LinearLayout bannerContainer, @NonNull ConstraintLayout cvNativeAd,
      @NonNull ImageView ivRemoveAds, @NonNull ImageView ivSettings, @NonNull LinearLayout llEarthMap,
      @NonNull LinearLayout llFamousPlaces, @NonNull LinearLayout llStreetView,
      @NonNull LinearLayout llVoiceMap, @NonNull ConstraintLayout main,
      @NonNull FrameLayout nativeAdContainer, @NonNull RecyclerView rvDashboard,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ShimmerFrameLayout shimmerNativeLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAdLunch = bannerAdLunch;
    this.bannerContainer = bannerContainer;
    this.cvNativeAd = cvNativeAd;
    this.ivRemoveAds = ivRemoveAds;
    this.ivSettings = ivSettings;
    this.llEarthMap = llEarthMap;
    this.llFamousPlaces = llFamousPlaces;
    this.llStreetView = llStreetView;
    this.llVoiceMap = llVoiceMap;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.rvDashboard = rvDashboard;
    this.shimmerLayout = shimmerLayout;
    this.shimmerNativeLayout = shimmerNativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDasboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDasboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. This makes inflate return
    // the layout's own root rather than the parent, which is the view bind needs. The parent, if
    // given, is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_dasboard, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is invoked on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDasboardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each failed lookup breaks out of this block, and only a pass where every lookup succeeds
    // reaches the return inside it. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView for the id and returns null if none
      // matches. Its generic result is cast to the declared type, so a view of a different type
      // under this id throws a ClassCastException here.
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

      id = R.id.cvNativeAd;
      ConstraintLayout cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      id = R.id.ivRemoveAds;
      ImageView ivRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAds == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.llEarthMap;
      LinearLayout llEarthMap = ViewBindings.findChildViewById(rootView, id);
      if (llEarthMap == null) {
        break missingId;
      }

      id = R.id.llFamousPlaces;
      LinearLayout llFamousPlaces = ViewBindings.findChildViewById(rootView, id);
      if (llFamousPlaces == null) {
        break missingId;
      }

      id = R.id.llStreetView;
      LinearLayout llStreetView = ViewBindings.findChildViewById(rootView, id);
      if (llStreetView == null) {
        break missingId;
      }

      id = R.id.llVoiceMap;
      LinearLayout llVoiceMap = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceMap == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a ConstraintLayout throws a ClassCastException
      // before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.rvDashboard;
      RecyclerView rvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (rvDashboard == null) {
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

      return new ActivityDasboardBinding((ConstraintLayout) rootView, appBar, bannerAdLunch,
          bannerContainer, cvNativeAd, ivRemoveAds, ivSettings, llEarthMap, llFamousPlaces,
          llStreetView, llVoiceMap, main, nativeAdContainer, rvDashboard, shimmerLayout,
          shimmerNativeLayout);
    }
    // Example: if appBar exists but banner_ad_lunch does not, id holds R.id.banner_ad_lunch and
    // the message names that resource. Lookups stop at the first miss, so any later missing views
    // are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
