/*
 * Holds typed references to the views of R.layout.activity_weather, so calling code reaches each
 * view through a field instead of looking it up by id. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or passes an already inflated tree
 * straight to bind. bind checks each required id in a fixed order and throws at the first one it
 * cannot find, so an instance exists only when every view was found. After construction the fields
 * never change, and getRoot returns the same ConstraintLayout that main holds.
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
import com.google.android.material.divider.MaterialDivider;

/**
 * Final, with a private constructor, so every instance comes from bind and has passed its null
 * checks; implementing ViewBinding lets generic code ask for the root view.
 */
public final class ActivityWeatherBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, cast to ConstraintLayout, and the
   * same object that main holds.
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
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView companyTitle;

  /**
   * Unlike cvDetails and cvNativeAd, which are CardViews, cv5Day is a ConstraintLayout, so
   * CardView methods are not available on it.
   */
  @NonNull
  public final ConstraintLayout cv5Day;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final CardView cvNativeAd;

  /**
   * ivDay1 to ivDay5 are separate fields rather than an array, so code that fills them in a loop
   * has to pick each one by name; bind checks them in numeric order.
   */
  @NonNull
  public final ImageView ivDay1;

  @NonNull
  public final ImageView ivDay2;

  @NonNull
  public final ImageView ivDay3;

  @NonNull
  public final ImageView ivDay4;

  @NonNull
  public final ImageView ivDay5;

  @NonNull
  public final ImageView ivWeatherStatus;

  @NonNull
  public final LinearLayout llArea;

  /**
   * Only llDay1 to llDay4 exist as fields, four against the five numbered image and text fields;
   * bind checks just these four ids.
   */
  @NonNull
  public final LinearLayout llDay1;

  @NonNull
  public final LinearLayout llDay2;

  @NonNull
  public final LinearLayout llDay3;

  @NonNull
  public final LinearLayout llDay4;

  @NonNull
  public final LinearLayout llHumidity;

  @NonNull
  public final LinearLayout llRain;

  @NonNull
  public final LinearLayout llThermal;

  @NonNull
  public final LinearLayout llWind;

  /**
   * main is not looked up by id: bind assigns the root view itself, so main and getRoot() are the
   * same top-level ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialDivider materialDivider;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * Declared as CardView, so callers get CardView methods on it, not those of ProgressBar.
   */
  @NonNull
  public final CardView progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerNativeLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDay;

  /**
   * tvDay1 to tvDay5 pair by number with tvDay1Temp to tvDay5Temp; bind checks each name and its
   * Temp partner back to back.
   */
  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay1Temp;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay2Temp;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay3Temp;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay4Temp;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay5Temp;

  @NonNull
  public final TextView tvDegFah;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvRainValue;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvThermalValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeatherStatus;

  @NonNull
  public final TextView tvWindValue;

  /**
   * Private, so bind is the only caller; the constructor copies references and makes no checks of
   * its own, relying on bind to pass only views it has found.
   */
  private ActivityWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull FrameLayout bannerAdLunch,
      @NonNull LinearLayout bannerContainer, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clMain, @NonNull TextView companyTitle,
      @NonNull ConstraintLayout cv5Day, @NonNull CardView cvDetails, @NonNull CardView cvNativeAd,
      @NonNull ImageView ivDay1, @NonNull ImageView ivDay2, @NonNull ImageView ivDay3,
      @NonNull ImageView ivDay4, @NonNull ImageView ivDay5, @NonNull ImageView ivWeatherStatus,
      @NonNull LinearLayout llArea, @NonNull LinearLayout llDay1, @NonNull LinearLayout llDay2,
      @NonNull LinearLayout llDay3, @NonNull LinearLayout llDay4, @NonNull LinearLayout llHumidity,
      @NonNull LinearLayout llRain, @NonNull LinearLayout llThermal, @NonNull LinearLayout llWind,
      @NonNull ConstraintLayout main, @NonNull MaterialDivider materialDivider,
      @NonNull FrameLayout nativeAdContainer, @NonNull CardView progressBar,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ShimmerFrameLayout shimmerNativeLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvCity, @NonNull TextView tvDay, @NonNull TextView tvDay1,
      @NonNull TextView tvDay1Temp, @NonNull TextView tvDay2, @NonNull TextView tvDay2Temp,
      @NonNull TextView tvDay3, @NonNull TextView tvDay3Temp, @NonNull TextView tvDay4,
      @NonNull TextView tvDay4Temp, @NonNull TextView tvDay5, @NonNull TextView tvDay5Temp,
      @NonNull TextView tvDegFah, @NonNull TextView tvHumidity, @NonNull TextView tvRainValue,
      @NonNull TextView tvTemperature, @NonNull TextView tvThermalValue, @NonNull TextView tvTime,
      @NonNull TextView tvWeatherStatus, @NonNull TextView tvWindValue) {
    // Assignments follow the parameter order, and many parameters share a type, so swapping two
    // same-typed arguments in bind's call would still compile and store the wrong view in a field.
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAdLunch = bannerAdLunch;
    this.bannerContainer = bannerContainer;
    this.btnBack = btnBack;
    this.clMain = clMain;
    this.companyTitle = companyTitle;
    this.cv5Day = cv5Day;
    this.cvDetails = cvDetails;
    this.cvNativeAd = cvNativeAd;
    this.ivDay1 = ivDay1;
    this.ivDay2 = ivDay2;
    this.ivDay3 = ivDay3;
    this.ivDay4 = ivDay4;
    this.ivDay5 = ivDay5;
    this.ivWeatherStatus = ivWeatherStatus;
    this.llArea = llArea;
    this.llDay1 = llDay1;
    this.llDay2 = llDay2;
    this.llDay3 = llDay3;
    this.llDay4 = llDay4;
    this.llHumidity = llHumidity;
    this.llRain = llRain;
    this.llThermal = llThermal;
    this.llWind = llWind;
    this.main = main;
    this.materialDivider = materialDivider;
    this.nativeAdContainer = nativeAdContainer;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
    this.shimmerNativeLayout = shimmerNativeLayout;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvDay = tvDay;
    this.tvDay1 = tvDay1;
    this.tvDay1Temp = tvDay1Temp;
    this.tvDay2 = tvDay2;
    this.tvDay2Temp = tvDay2Temp;
    this.tvDay3 = tvDay3;
    this.tvDay3Temp = tvDay3Temp;
    this.tvDay4 = tvDay4;
    this.tvDay4Temp = tvDay4Temp;
    this.tvDay5 = tvDay5;
    this.tvDay5Temp = tvDay5Temp;
    this.tvDegFah = tvDegFah;
    this.tvHumidity = tvHumidity;
    this.tvRainValue = tvRainValue;
    this.tvTemperature = tvTemperature;
    this.tvThermalValue = tvThermalValue;
    this.tvTime = tvTime;
    this.tvWeatherStatus = tvWeatherStatus;
    this.tvWindValue = tvWindValue;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so the root can be passed to
   * setContentView or used as a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is inflated detached, and layout_ attributes on
   * the root that need a parent to resolve are not applied.
   */
  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the parent to the inflater but with attach set to false, so the root's LayoutParams come
   * from the parent type while the actual adding stays under this method's control; passing
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required view is missing, bind throws after
      // the tree is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View but needs a ConstraintLayout holding every required id below it; otherwise it
   * throws a NullPointerException naming the first missing id, or a ClassCastException from the
   * root casts.
   */
  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the block, it still holds the id that
    // failed: if tvCity is absent, the checks up to tvAddress pass, id becomes R.id.tvCity, that
    // lookup returns null, and the message names tvCity.
    int id;
    // Labeled block: any break jumps past the return to the throw below, so one error path serves
    // every lookup.
    missingId: {
      id = R.id.appBar;
      // The generic result is cast to the local's declared type, so a view of another class under
      // this id throws ClassCastException instead of breaking to missingId.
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

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.companyTitle;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.cv5Day;
      ConstraintLayout cv5Day = ViewBindings.findChildViewById(rootView, id);
      if (cv5Day == null) {
        break missingId;
      }

      id = R.id.cvDetails;
      CardView cvDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvDetails == null) {
        break missingId;
      }

      id = R.id.cvNativeAd;
      CardView cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      id = R.id.ivDay1;
      ImageView ivDay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay1 == null) {
        break missingId;
      }

      id = R.id.ivDay2;
      ImageView ivDay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay2 == null) {
        break missingId;
      }

      id = R.id.ivDay3;
      ImageView ivDay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay3 == null) {
        break missingId;
      }

      id = R.id.ivDay4;
      ImageView ivDay4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay4 == null) {
        break missingId;
      }

      id = R.id.ivDay5;
      ImageView ivDay5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay5 == null) {
        break missingId;
      }

      id = R.id.ivWeatherStatus;
      ImageView ivWeatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherStatus == null) {
        break missingId;
      }

      id = R.id.llArea;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.llDay1;
      LinearLayout llDay1 = ViewBindings.findChildViewById(rootView, id);
      if (llDay1 == null) {
        break missingId;
      }

      id = R.id.llDay2;
      LinearLayout llDay2 = ViewBindings.findChildViewById(rootView, id);
      if (llDay2 == null) {
        break missingId;
      }

      id = R.id.llDay3;
      LinearLayout llDay3 = ViewBindings.findChildViewById(rootView, id);
      if (llDay3 == null) {
        break missingId;
      }

      id = R.id.llDay4;
      LinearLayout llDay4 = ViewBindings.findChildViewById(rootView, id);
      if (llDay4 == null) {
        break missingId;
      }

      id = R.id.llHumidity;
      LinearLayout llHumidity = ViewBindings.findChildViewById(rootView, id);
      if (llHumidity == null) {
        break missingId;
      }

      id = R.id.llRain;
      LinearLayout llRain = ViewBindings.findChildViewById(rootView, id);
      if (llRain == null) {
        break missingId;
      }

      id = R.id.llThermal;
      LinearLayout llThermal = ViewBindings.findChildViewById(rootView, id);
      if (llThermal == null) {
        break missingId;
      }

      id = R.id.llWind;
      LinearLayout llWind = ViewBindings.findChildViewById(rootView, id);
      if (llWind == null) {
        break missingId;
      }

      // The root itself is used here, cast rather than searched for; a root that is not a
      // ConstraintLayout fails this cast before any of the ids after it are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialDivider;
      MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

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

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDay1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay1Temp;
      TextView tvDay1Temp = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1Temp == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay2Temp;
      TextView tvDay2Temp = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2Temp == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay3Temp;
      TextView tvDay3Temp = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3Temp == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvDay4Temp;
      TextView tvDay4Temp = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4Temp == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tvDay5Temp;
      TextView tvDay5Temp = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5Temp == null) {
        break missingId;
      }

      id = R.id.tvDegFah;
      TextView tvDegFah = ViewBindings.findChildViewById(rootView, id);
      if (tvDegFah == null) {
        break missingId;
      }

      id = R.id.tvHumidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tvRainValue;
      TextView tvRainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRainValue == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvThermalValue;
      TextView tvThermalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThermalValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeatherStatus;
      TextView tvWeatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherStatus == null) {
        break missingId;
      }

      id = R.id.tvWindValue;
      TextView tvWindValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWindValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments must stay in the constructor's
      // parameter order, since many neighbours share a type.
      return new ActivityWeatherBinding((ConstraintLayout) rootView, appBar, bannerAdLunch,
          bannerContainer, btnBack, clMain, companyTitle, cv5Day, cvDetails, cvNativeAd, ivDay1,
          ivDay2, ivDay3, ivDay4, ivDay5, ivWeatherStatus, llArea, llDay1, llDay2, llDay3, llDay4,
          llHumidity, llRain, llThermal, llWind, main, materialDivider, nativeAdContainer,
          progressBar, shimmerLayout, shimmerNativeLayout, tvAddress, tvCity, tvDay, tvDay1,
          tvDay1Temp, tvDay2, tvDay2Temp, tvDay3, tvDay3Temp, tvDay4, tvDay4Temp, tvDay5,
          tvDay5Temp, tvDegFah, tvHumidity, tvRainValue, tvTemperature, tvThermalValue, tvTime,
          tvWeatherStatus, tvWindValue);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message points
    // at the missing layout entry and not at a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if several are absent; the error surfaces as
    // NullPointerException, not as a checked or custom exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
