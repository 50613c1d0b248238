/*
 * Turns the activity_guide layout into a binding. inflate builds the view tree and hands it to
 * bind, which looks up each required child by id and stores it in a final field. The first id that
 * is not found stops the lookups, and bind throws an exception naming that id, so a half-filled
 * binding is never returned. Callers reach the pager, the texts and the ad views through the
 * fields, and the whole tree through getRoot.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.sreetview.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds typed references to the views of the activity_guide layout: the onboarding pager, its
 * title, text and skip control, and the native ad card. Every field is non-null once bind returns.
 */
public final class ActivityGuideBinding implements ViewBinding {
  /**
   * The inflated tree itself; main holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvNativeAd;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvNativeAd,
      @NonNull ConstraintLayout main, @NonNull FrameLayout nativeAdContainer,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvDesc, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cvNativeAd = cvNativeAd;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerLayout = shimmerLayout;
    this.tvDesc = tvDesc;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent is passed only so the
    // root's layout params are resolved against it, and the attach happens in the next step.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below. Reaching the
    // return means all seven children were found.
    missingId: {
      id = R.id.cvNativeAd;
      CardView cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      // The root is the main layout, so it is cast rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here.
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, cvNativeAd, main,
          nativeAdContainer, shimmerLayout, tvDesc, tvSkip, tvTitle, viewpager);
    }
    // For example, a layout without tvSkip ends here with id set to R.id.tvSkip. The message then
    // carries its full resource name, in package:id/tvSkip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
