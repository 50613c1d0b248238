/*
 * Wraps the activity_circles layout so callers get typed references to its views instead of
 * looking each one up. Both inflate overloads build the view tree and hand it to bind. bind finds
 * every required id under the root, casts the root to ConstraintLayout and passes all references
 * to the private constructor. bind can also be called on its own for a tree that is already
 * inflated. The resulting object holds only final references, so it reflects the views found at
 * bind time and never searches the hierarchy again.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActivityCirclesBinding implements ViewBinding {
  /**
   * Same object as main. It is kept separately so getRoot can return it typed as ConstraintLayout
   * without a cast at each call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final CardView cvCollege;

  @NonNull
  public final CardView cvFamily;

  @NonNull
  public final CardView cvFriends;

  @NonNull
  public final ConstraintLayout cvNativeAd;

  @NonNull
  public final CardView cvSocial;

  @NonNull
  public final ImageView ivDot;

  /**
   * The root itself rather than a child. bind fills it by casting rootView, so this field and
   * getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerNativeLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the fields can hold
   * null. Several parameters share a type (five CardView-or-ConstraintLayout slots, two
   * ImageViews), so swapping two arguments still compiles but binds the wrong views.
   */
  private ActivityCirclesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout appBar,
      @NonNull ImageView btnBack, @NonNull TextView companyTitle, @NonNull CardView cvCollege,
      @NonNull CardView cvFamily, @NonNull CardView cvFriends, @NonNull ConstraintLayout cvNativeAd,
      @NonNull CardView cvSocial, @NonNull ImageView ivDot, @NonNull ConstraintLayout main,
      @NonNull FrameLayout nativeAdContainer, @NonNull ShimmerFrameLayout shimmerNativeLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.companyTitle = companyTitle;
    this.cvCollege = cvCollege;
    this.cvFamily = cvFamily;
    this.cvFriends = cvFriends;
    this.cvNativeAd = cvNativeAd;
    this.cvSocial = cvSocial;
    this.ivDot = ivDot;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.shimmerNativeLayout = shimmerNativeLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it. Attaching happens in the next step, and only on request. If attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order and stops at the first one that is absent. The view found
   * under each id must match the declared local type, or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public static ActivityCirclesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still in "id", for the error message.
    int id;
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

      id = R.id.companyTitle;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.cvCollege;
      CardView cvCollege = ViewBindings.findChildViewById(rootView, id);
      if (cvCollege == null) {
        break missingId;
      }

      id = R.id.cvFamily;
      CardView cvFamily = ViewBindings.findChildViewById(rootView, id);
      if (cvFamily == null) {
        break missingId;
      }

      id = R.id.cvFriends;
      CardView cvFriends = ViewBindings.findChildViewById(rootView, id);
      if (cvFriends == null) {
        break missingId;
      }

      id = R.id.cvNativeAd;
      ConstraintLayout cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      id = R.id.cvSocial;
      CardView cvSocial = ViewBindings.findChildViewById(rootView, id);
      if (cvSocial == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      // main needs no lookup because it is the root. A root that is not a ConstraintLayout fails
      // here with a ClassCastException before native_ad_container and the later ids are checked.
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

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. rootView appears twice in
      // effect: once as the root and once as main.
      return new ActivityCirclesBinding((ConstraintLayout) rootView, appBar, btnBack, companyTitle,
          cvCollege, cvFamily, cvFriends, cvNativeAd, cvSocial, ivDot, main, nativeAdContainer,
          shimmerNativeLayout, viewpager);
    }
    // Reached only through a break, with id naming the first missing view. If cvFamily and
    // cvFriends were both absent, the message would end in "id/cvFamily", because cvFriends is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
