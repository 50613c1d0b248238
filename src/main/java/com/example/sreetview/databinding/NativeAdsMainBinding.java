/*
 * Binds native_ads_main, a layout whose root is a Google Mobile Ads NativeAdView. bind finds the
 * four asset views in a fixed order: icon, body, call-to-action button, then headline. If one is
 * missing, it throws NullPointerException naming the first gap. Otherwise it casts the root and
 * stores everything in an immutable holder. Both inflate overloads build the tree and then call
 * bind.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds native_ads_main, the medium native ad of the home and circles screens. Its root is a
 * NativeAdView, and the four asset views below are the ones an ad fills.
 */
public final class NativeAdsMainBinding implements ViewBinding {
  /**
   * Kept as NativeAdView so getRoot needs no cast; the binding has no main field.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Only bind calls this, with all four asset views already found.
   */
  private NativeAdsMainBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the ad layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.native_ads_main, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // Only a Button is accepted under ad_call_to_action; another view class there throws
      // ClassCastException.
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // rootView must be a NativeAdView, or this cast throws ClassCastException.
      return new NativeAdsMainBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline);
    }
    // The resource name carries the layout's id spelling; for example, a missing ad_app_icon stops
    // bind at its first lookup and the message names ad_app_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
