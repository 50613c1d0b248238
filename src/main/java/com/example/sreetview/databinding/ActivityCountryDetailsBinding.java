/*
 * Holds typed references to the views of the activity_country_details layout, so callers can reach
 * them without their own id lookups. A caller gets an instance from either inflate method, which
 * inflates the layout and passes its root to bind, or by calling bind directly on a view already
 * inflated from that layout. bind looks up each required child by id in a fixed order. At the
 * first one absent it throws with that id's resource name; only when every one is found does it
 * call the private constructor. The root itself must be a ConstraintLayout and is stored twice, as
 * rootView and as main.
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

public final class ActivityCountryDetailsBinding implements ViewBinding {
/**
 * The layout's root, returned by getRoot. bind passes the same object here that it also stores in
 * main.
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
public final ConstraintLayout clCountryName;

@NonNull
public final ConstraintLayout clDetails;

@NonNull
public final TextView companyTitle;

@NonNull
public final CardView cvFlag;

@NonNull
public final CardView cvNativeAd;

@NonNull
public final ImageView ivFlag;

@NonNull
public final ImageView ivPlace;

@NonNull
public final LinearLayout llArea;

@NonNull
public final LinearLayout llCallCode;

@NonNull
public final LinearLayout llCapital;

@NonNull
public final LinearLayout llCurrency;

@NonNull
public final LinearLayout llLanguage;

@NonNull
public final LinearLayout llPopulation;

@NonNull
public final LinearLayout llRegion;

/**
 * Not looked up by id: bind fills this by casting the root view itself, so it is the same object
 * that getRoot returns.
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
public final TextView tvArea;

@NonNull
public final TextView tvBorders;

@NonNull
public final TextView tvCallCode;

@NonNull
public final TextView tvCapital;

@NonNull
public final TextView tvCountryName;

@NonNull
public final TextView tvCurrency;

@NonNull
public final TextView tvLanguage;

@NonNull
public final TextView tvPopulation;

@NonNull
public final TextView tvRegion;

/**
 * Private, so bind is the only way to build an instance. It stores each reference as given and
 * relies on bind having already checked every one for null.
 */
private ActivityCountryDetailsBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout appBar, @NonNull FrameLayout bannerAdLunch,
    @NonNull LinearLayout bannerContainer, @NonNull ImageView btnBack,
    @NonNull ConstraintLayout clCountryName, @NonNull ConstraintLayout clDetails,
    @NonNull TextView companyTitle, @NonNull CardView cvFlag, @NonNull CardView cvNativeAd,
    @NonNull ImageView ivFlag, @NonNull ImageView ivPlace, @NonNull LinearLayout llArea,
    @NonNull LinearLayout llCallCode, @NonNull LinearLayout llCapital,
    @NonNull LinearLayout llCurrency, @NonNull LinearLayout llLanguage,
    @NonNull LinearLayout llPopulation, @NonNull LinearLayout llRegion,
    @NonNull ConstraintLayout main, @NonNull FrameLayout nativeAdContainer,
    @NonNull CardView progressBar, @NonNull ShimmerFrameLayout shimmerLayout,
    @NonNull ShimmerFrameLayout shimmerNativeLayout, @NonNull TextView tvArea,
    @NonNull TextView tvBorders, @NonNull TextView tvCallCode, @NonNull TextView tvCapital,
    @NonNull TextView tvCountryName, @NonNull TextView tvCurrency, @NonNull TextView tvLanguage,
    @NonNull TextView tvPopulation, @NonNull TextView tvRegion) {
  this.rootView = rootView;
  this.appBar = appBar;
  this.bannerAdLunch = bannerAdLunch;
  this.bannerContainer = bannerContainer;
  this.btnBack = btnBack;
  this.clCountryName = clCountryName;
  this.clDetails = clDetails;
  this.companyTitle = companyTitle;
  this.cvFlag = cvFlag;
  this.cvNativeAd = cvNativeAd;
  this.ivFlag = ivFlag;
  this.ivPlace = ivPlace;
  this.llArea = llArea;
  this.llCallCode = llCallCode;
  this.llCapital = llCapital;
  this.llCurrency = llCurrency;
  this.llLanguage = llLanguage;
  this.llPopulation = llPopulation;
  this.llRegion = llRegion;
  this.main = main;
  this.nativeAdContainer = nativeAdContainer;
  this.progressBar = progressBar;
  this.shimmerLayout = shimmerLayout;
  this.shimmerNativeLayout = shimmerNativeLayout;
  this.tvArea = tvArea;
  this.tvBorders = tvBorders;
  this.tvCallCode = tvCallCode;
  this.tvCapital = tvCapital;
  this.tvCountryName = tvCountryName;
  this.tvCurrency = tvCurrency;
  this.tvLanguage = tvLanguage;
  this.tvPopulation = tvPopulation;
  this.tvRegion = tvRegion;
}

/**
 * The view a caller attaches to the view tree or sets as content; it is the same ConstraintLayout
 * that bind received.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent and without attaching, so the caller must add getRoot() to a view tree
 * itself. With no parent, the inflater has nothing to build layout params from, so the root's own
 * layout attributes are not turned into params.
 */
@NonNull
public static ActivityCountryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * The parent is passed to the inflater only so the root gets layout params that suit it. Attaching
 * is done here by addView rather than by the inflater, and it happens before bind runs. When
 * attachToParent is true the parent must be non-null, because addView is called on it directly.
 */
@NonNull
public static ActivityCountryDetailsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_country_details, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Each step assigns id before searching, so when a view is absent the break leaves id naming that
 * view, and the lookups after it are skipped. Only the first missing view in this order is ever
 * reported.
 */
@NonNull
public static ActivityCountryDetailsBinding bind(@NonNull View rootView) {
  // The id of the first view not found is kept for the error message.
  int id;
  // The only way to reach the throw below is to break out of this block; when every lookup
  // succeeds, the method returns from inside it.
  missingId: {
    id = R.id.appBar;
    // The generic result is cast to the declared type on assignment. If the layout puts a
    // different view class under this id, a ClassCastException comes from here instead of the
    // missing-view error.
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

    id = R.id.clCountryName;
    ConstraintLayout clCountryName = ViewBindings.findChildViewById(rootView, id);
    if (clCountryName == null) {
      break missingId;
    }

    id = R.id.clDetails;
    ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
    if (clDetails == null) {
      break missingId;
    }

    id = R.id.companyTitle;
    TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
    if (companyTitle == null) {
      break missingId;
    }

    id = R.id.cvFlag;
    CardView cvFlag = ViewBindings.findChildViewById(rootView, id);
    if (cvFlag == null) {
      break missingId;
    }

    id = R.id.cvNativeAd;
    CardView cvNativeAd = ViewBindings.findChildViewById(rootView, id);
    if (cvNativeAd == null) {
      break missingId;
    }

    id = R.id.ivFlag;
    ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
    if (ivFlag == null) {
      break missingId;
    }

    id = R.id.ivPlace;
    ImageView ivPlace = ViewBindings.findChildViewById(rootView, id);
    if (ivPlace == null) {
      break missingId;
    }

    id = R.id.llArea;
    LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
    if (llArea == null) {
      break missingId;
    }

    id = R.id.llCallCode;
    LinearLayout llCallCode = ViewBindings.findChildViewById(rootView, id);
    if (llCallCode == null) {
      break missingId;
    }

    id = R.id.llCapital;
    LinearLayout llCapital = ViewBindings.findChildViewById(rootView, id);
    if (llCapital == null) {
      break missingId;
    }

    id = R.id.llCurrency;
    LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
    if (llCurrency == null) {
      break missingId;
    }

    id = R.id.llLanguage;
    LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
    if (llLanguage == null) {
      break missingId;
    }

    id = R.id.llPopulation;
    LinearLayout llPopulation = ViewBindings.findChildViewById(rootView, id);
    if (llPopulation == null) {
      break missingId;
    }

    id = R.id.llRegion;
    LinearLayout llRegion = ViewBindings.findChildViewById(rootView, id);
    if (llRegion == null) {
      break missingId;
    }

    // The root itself fills main with no id check. If the root is not a ConstraintLayout, this
    // cast fails here, after the lookups above have already passed.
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

    id = R.id.tvArea;
    TextView tvArea = ViewBindings.findChildViewById(rootView, id);
    if (tvArea == null) {
      break missingId;
    }

    id = R.id.tvBorders;
    TextView tvBorders = ViewBindings.findChildViewById(rootView, id);
    if (tvBorders == null) {
      break missingId;
    }

    id = R.id.tvCallCode;
    TextView tvCallCode = ViewBindings.findChildViewById(rootView, id);
    if (tvCallCode == null) {
      break missingId;
    }

    id = R.id.tvCapital;
    TextView tvCapital = ViewBindings.findChildViewById(rootView, id);
    if (tvCapital == null) {
      break missingId;
    }

    id = R.id.tvCountryName;
    TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
    if (tvCountryName == null) {
      break missingId;
    }

    id = R.id.tvCurrency;
    TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
    if (tvCurrency == null) {
      break missingId;
    }

    id = R.id.tvLanguage;
    TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
    if (tvLanguage == null) {
      break missingId;
    }

    id = R.id.tvPopulation;
    TextView tvPopulation = ViewBindings.findChildViewById(rootView, id);
    if (tvPopulation == null) {
      break missingId;
    }

    id = R.id.tvRegion;
    TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
    if (tvRegion == null) {
      break missingId;
    }

    // Reached only when every lookup succeeded, so each argument is non-null as the constructor's
    // annotations require. The root is cast again for the rootView parameter.
    return new ActivityCountryDetailsBinding((ConstraintLayout) rootView, appBar, bannerAdLunch,
        bannerContainer, btnBack, clCountryName, clDetails, companyTitle, cvFlag, cvNativeAd,
        ivFlag, ivPlace, llArea, llCallCode, llCapital, llCurrency, llLanguage, llPopulation,
        llRegion, main, nativeAdContainer, progressBar, shimmerLayout, shimmerNativeLayout, tvArea,
        tvBorders, tvCallCode, tvCapital, tvCountryName, tvCurrency, tvLanguage, tvPopulation,
        tvRegion);
  }
  // getResourceName turns the saved int id into its full name in package:type/entry form. For
  // example, a missing tvBorders is reported by that name, not by a bare number. If the id has no
  // resource name, this call throws Resources.NotFoundException.
  String missingId = rootView.getResources().getResourceName(id);
  // An unchecked NullPointerException, so callers of inflate and bind get no compile-time signal.
  // The message names only the first missing view, even if several are absent.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
