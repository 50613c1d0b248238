/*
 * Binds the views of the activity_locate_near_by_place layout to typed final fields, following the
 * same path as the members binding. inflate creates the layout and passes its root to bind. bind
 * resolves every required child by id in a fixed order. It then either builds the object through
 * the private constructor or throws, naming the first id it could not find. Apart from getRoot,
 * the object exposes only the stored references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.osmdroid.views.MapView;

public final class ActivityLocateNearByPlaceBinding implements ViewBinding {
  /**
   * Same object as main; both come from the root passed to bind.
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
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final CardView cvLoading;

  @NonNull
  public final CardView cvNativeAd;

  /**
   * Cast from the root in bind rather than searched for, so it is the layout root, not a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final RecyclerView rvNearByPlaces;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerNativeLayout;

  @NonNull
  public final TextView tvFoundPlaces;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private ActivityLocateNearByPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull FrameLayout bannerAdLunch,
      @NonNull LinearLayout bannerContainer, @NonNull ConstraintLayout bottomBar,
      @NonNull ImageView btnBack, @NonNull ImageView btnSearch, @NonNull TextView companyTitle,
      @NonNull CardView cvLoading, @NonNull CardView cvNativeAd, @NonNull ConstraintLayout main,
      @NonNull MapView mapview, @NonNull FrameLayout nativeAdContainer,
      @NonNull RecyclerView rvNearByPlaces, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ShimmerFrameLayout shimmerNativeLayout, @NonNull TextView tvFoundPlaces) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAdLunch = bannerAdLunch;
    this.bannerContainer = bannerContainer;
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.companyTitle = companyTitle;
    this.cvLoading = cvLoading;
    this.cvNativeAd = cvNativeAd;
    this.main = main;
    this.mapview = mapview;
    this.nativeAdContainer = nativeAdContainer;
    this.rvNearByPlaces = rvNearByPlaces;
    this.shimmerLayout = shimmerLayout;
    this.shimmerNativeLayout = shimmerNativeLayout;
    this.tvFoundPlaces = tvFoundPlaces;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocateNearByPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocateNearByPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root that bind expects rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_locate_near_by_place, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocateNearByPlaceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id set to the failed id; the throw after the
    // block runs only in that case.
    missingId: {
      id = R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, so the field bannerAdLunch holds the view with id
      // banner_ad_lunch.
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

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.companyTitle;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.cvLoading;
      CardView cvLoading = ViewBindings.findChildViewById(rootView, id);
      if (cvLoading == null) {
        break missingId;
      }

      id = R.id.cvNativeAd;
      CardView cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      // The root is not among its own children, which is what findChildViewById searches, so it is
      // cast instead; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.rvNearByPlaces;
      RecyclerView rvNearByPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvNearByPlaces == null) {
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

      id = R.id.tvFoundPlaces;
      TextView tvFoundPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundPlaces == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the root goes in twice, once as rootView and once
      // as main.
      return new ActivityLocateNearByPlaceBinding((ConstraintLayout) rootView, appBar,
          bannerAdLunch, bannerContainer, bottomBar, btnBack, btnSearch, companyTitle, cvLoading,
          cvNativeAd, main, mapview, nativeAdContainer, rvNearByPlaces, shimmerLayout,
          shimmerNativeLayout, tvFoundPlaces);
    }
    // For a missing shimmer_layout, the message would end with
    // "com.example.sreetview:id/shimmer_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
