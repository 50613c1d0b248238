/*
 * Gives typed, final access to the views of the activity_new_main layout so callers skip repeated
 * findViewById calls. Both inflate methods build the tree and hand its root to bind, which looks
 * up fifteen child views by id, casts the root itself to ConstraintLayout, and passes everything
 * to the private constructor. Because bind returns only after every lookup succeeds, each public
 * field of a returned object holds a non-null view. If any required id is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityNewMainBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout cvNativeAd;

@NonNull
public final ImageView ivRemoveAds;

@NonNull
public final CardView llAllFeatures;

@NonNull
public final CardView llFamilyLocator;

@NonNull
public final CardView llNumberLocator;

@NonNull
public final LinearLayout llPremium;

@NonNull
public final CardView llSettings;

@NonNull
public final CardView llStreetView;

/**
 * Not looked up by id: bind fills it by casting the root view, so it refers to the same object
 * that getRoot returns.
 */
@NonNull
public final ConstraintLayout main;

@NonNull
public final FrameLayout nativeAdContainer;

@NonNull
public final ScrollView nsv;

@NonNull
public final ShimmerFrameLayout shimmerNativeLayout;

@NonNull
public final TextView tvMainFeatures;

@NonNull
public final TextView tvOthers;

@NonNull
public final TextView tvPremium;

@NonNull
public final TextView tvTitle;

/**
 * Private, so bind is the only way to get an instance; it only assigns, because bind has already
 * checked every argument for null.
 */
private ActivityNewMainBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout cvNativeAd, @NonNull ImageView ivRemoveAds,
        @NonNull CardView llAllFeatures, @NonNull CardView llFamilyLocator,
        @NonNull CardView llNumberLocator, @NonNull LinearLayout llPremium,
        @NonNull CardView llSettings, @NonNull CardView llStreetView,
        @NonNull ConstraintLayout main, @NonNull FrameLayout nativeAdContainer,
        @NonNull ScrollView nsv, @NonNull ShimmerFrameLayout shimmerNativeLayout,
        @NonNull TextView tvMainFeatures, @NonNull TextView tvOthers, @NonNull TextView tvPremium,
        @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvNativeAd = cvNativeAd;
    this.ivRemoveAds = ivRemoveAds;
    this.llAllFeatures = llAllFeatures;
    this.llFamilyLocator = llFamilyLocator;
    this.llNumberLocator = llNumberLocator;
    this.llPremium = llPremium;
    this.llSettings = llSettings;
    this.llStreetView = llStreetView;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.nsv = nsv;
    this.shimmerNativeLayout = shimmerNativeLayout;
    this.tvMainFeatures = tvMainFeatures;
    this.tvOthers = tvOthers;
    this.tvPremium = tvPremium;
    this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller places it.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityNewMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the error code below with id still holding the failing id.
    missingId: {
        // id is set before each lookup so that on a break it names exactly the view not found;
        // lookups run in a fixed order, so only the first missing id is reported.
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

        id = R.id.llAllFeatures;
        CardView llAllFeatures = ViewBindings.findChildViewById(rootView, id);
        if (llAllFeatures == null) {
            break missingId;
        }

        id = R.id.llFamilyLocator;
        CardView llFamilyLocator = ViewBindings.findChildViewById(rootView, id);
        if (llFamilyLocator == null) {
            break missingId;
        }

        id = R.id.llNumberLocator;
        CardView llNumberLocator = ViewBindings.findChildViewById(rootView, id);
        if (llNumberLocator == null) {
            break missingId;
        }

        id = R.id.llPremium;
        LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
        if (llPremium == null) {
            break missingId;
        }

        id = R.id.llSettings;
        CardView llSettings = ViewBindings.findChildViewById(rootView, id);
        if (llSettings == null) {
            break missingId;
        }

        id = R.id.llStreetView;
        CardView llStreetView = ViewBindings.findChildViewById(rootView, id);
        if (llStreetView == null) {
            break missingId;
        }

        // This cast throws ClassCastException if the root is not a ConstraintLayout, but only
        // after the eight lookups above have succeeded.
        ConstraintLayout main = (ConstraintLayout) rootView;

        id = R.id.native_ad_container;
        FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
        if (nativeAdContainer == null) {
            break missingId;
        }

        id = R.id.nsv;
        ScrollView nsv = ViewBindings.findChildViewById(rootView, id);
        if (nsv == null) {
            break missingId;
        }

        id = R.id.shimmerNativeLayout;
        ShimmerFrameLayout shimmerNativeLayout = ViewBindings.findChildViewById(rootView, id);
        if (shimmerNativeLayout == null) {
            break missingId;
        }

        id = R.id.tvMainFeatures;
        TextView tvMainFeatures = ViewBindings.findChildViewById(rootView, id);
        if (tvMainFeatures == null) {
            break missingId;
        }

        id = R.id.tvOthers;
        TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
        if (tvOthers == null) {
            break missingId;
        }

        id = R.id.tvPremium;
        TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
        if (tvPremium == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        return new ActivityNewMainBinding((ConstraintLayout) rootView, cvNativeAd, ivRemoveAds,
                llAllFeatures, llFamilyLocator, llNumberLocator, llPremium, llSettings, llStreetView,
                main, nativeAdContainer, nsv, shimmerNativeLayout, tvMainFeatures, tvOthers,
                tvPremium, tvTitle);
    }
    // Example: if llSettings is absent, the first seven lookups succeed, and the eighth breaks out
    // with id = R.id.llSettings. getResourceName then turns that id into a full name of the form
    // package:id/llSettings for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught here, so a layout that does not match these fields fails at bind
    // time, not on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
