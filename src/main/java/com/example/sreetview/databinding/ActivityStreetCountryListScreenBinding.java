/*
 * Binds the country list screen layout to typed references for its app bar, back button,
 * CountryCodePicker, entry EditText, two CardViews, and a native ad container paired with a
 * ShimmerFrameLayout. inflate builds the layout and passes the new root to bind; callers holding
 * an existing root call bind directly. bind resolves each view in field order and stops at the
 * first absent one with a NullPointerException. Because of this, any instance returned has every
 * field set.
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

public final class ActivityStreetCountryListScreenBinding implements ViewBinding {
  /**
   * The inflated root, also stored as main because bind reuses the same object for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CountryCodePicker ccpPickCountry;

  @NonNull
  public final ConstraintLayout clEntry;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final CardView cvNativeAd;

  @NonNull
  public final CardView cvStreetView;

  @NonNull
  public final EditText etEnterNum;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Bound from the resource ID native_ad_container, so the field name and the layout ID differ.
   * Renaming either side needs the lookup in bind changed to match.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerNativeLayout;

  /**
   * Only bind calls this, after confirming that every argument was found.
   */
  private ActivityStreetCountryListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ImageView btnBack,
      @NonNull CountryCodePicker ccpPickCountry, @NonNull ConstraintLayout clEntry,
      @NonNull TextView companyTitle, @NonNull CardView cvNativeAd, @NonNull CardView cvStreetView,
      @NonNull EditText etEnterNum, @NonNull ConstraintLayout main,
      @NonNull FrameLayout nativeAdContainer, @NonNull ShimmerFrameLayout shimmerNativeLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.ccpPickCountry = ccpPickCountry;
    this.clEntry = clEntry;
    this.companyTitle = companyTitle;
    this.cvNativeAd = cvNativeAd;
    this.cvStreetView = cvStreetView;
    this.etEnterNum = etEnterNum;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerNativeLayout = shimmerNativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreetCountryListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not applied against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreetCountryListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent is used only so the root receives
    // matching layout params, and attachment happens explicitly below when requested.
    View root = inflater.inflate(R.layout.activity_street_country_list_screen, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreetCountryListScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id left at the view just searched
    // for. For example, a layout lacking etEnterNum leaves id as R.id.etEnterNum, skips
    // native_ad_container and shimmerNativeLayout, and reports that resource name.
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

      id = R.id.companyTitle;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.cvNativeAd;
      CardView cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      id = R.id.cvStreetView;
      CardView cvStreetView = ViewBindings.findChildViewById(rootView, id);
      if (cvStreetView == null) {
        break missingId;
      }

      id = R.id.etEnterNum;
      EditText etEnterNum = ViewBindings.findChildViewById(rootView, id);
      if (etEnterNum == null) {
        break missingId;
      }

      // No lookup is made for main: the root is cast directly, which throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.shimmerNativeLayout;
      ShimmerFrameLayout shimmerNativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNativeLayout == null) {
        break missingId;
      }

      return new ActivityStreetCountryListScreenBinding((ConstraintLayout) rootView, appBar, btnBack,
          ccpPickCountry, clEntry, companyTitle, cvNativeAd, cvStreetView, etEnterNum, main,
          nativeAdContainer, shimmerNativeLayout);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
