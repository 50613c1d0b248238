/*
 * Binds the views of the activity_manual_search layout to typed fields, so callers look each view
 * up once. The inflate methods inflate the layout and pass its root to bind, and bind can also
 * take a root view that was inflated elsewhere. bind finds each required descendant by id in a
 * fixed order. It throws a NullPointerException naming the first one that is absent; if all are
 * present, it hands every view to the private constructor. The resulting object only holds
 * references and does no further work.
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

import org.osmdroid.views.MapView;

/**
 * Instances come only from bind, so every field holds a non-null view from the same inflated
 * hierarchy rooted at rootView.
 */
public final class ActivityManualSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as main, because bind passes
   * the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdLunch;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final CardView cvCopy;

  @NonNull
  public final CardView cvCurrentLoc;

  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final TextView descInfo;

  @NonNull
  public final LinearLayout expander;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llNavigate;

  /**
   * Not looked up by id: bind casts the root view itself, since ViewBindings.findChildViewById
   * searches only the root's descendants and never matches the root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView speed;

  @NonNull
  public final EditText tvAddress;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPlaceTitle;

  @NonNull
  public final TextView tvShare;

  /**
   * Private so that the all-found guarantee of bind cannot be bypassed; it only stores each
   * argument in the field of the same name.
   */
  private ActivityManualSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdLunch, @NonNull LinearLayout bannerContainer,
      @NonNull ConstraintLayout bottomBar, @NonNull CardView cvCopy, @NonNull CardView cvCurrentLoc,
      @NonNull CardView cvOptions, @NonNull TextView descInfo, @NonNull LinearLayout expander,
      @NonNull ImageView ivBack, @NonNull ImageView ivCompass, @NonNull ImageView ivCopy,
      @NonNull ImageView ivMode, @NonNull ImageView ivSearch, @NonNull LinearLayout llNavigate,
      @NonNull ConstraintLayout main, @NonNull MapView mapview, @NonNull ConstraintLayout rlSearch,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView speed,
      @NonNull EditText tvAddress, @NonNull TextView tvClose, @NonNull TextView tvCopy,
      @NonNull TextView tvPlaceTitle, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.bannerAdLunch = bannerAdLunch;
    this.bannerContainer = bannerContainer;
    this.bottomBar = bottomBar;
    this.cvCopy = cvCopy;
    this.cvCurrentLoc = cvCurrentLoc;
    this.cvOptions = cvOptions;
    this.descInfo = descInfo;
    this.expander = expander;
    this.ivBack = ivBack;
    this.ivCompass = ivCompass;
    this.ivCopy = ivCopy;
    this.ivMode = ivMode;
    this.ivSearch = ivSearch;
    this.llNavigate = llNavigate;
    this.main = main;
    this.mapview = mapview;
    this.rlSearch = rlSearch;
    this.shimmerLayout = shimmerLayout;
    this.speed = speed;
    this.tvAddress = tvAddress;
    this.tvClose = tvClose;
    this.tvCopy = tvCopy;
    this.tvPlaceTitle = tvPlaceTitle;
    this.tvShare = tvShare;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which is the top of the inflated
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no layout
   * params; the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static ActivityManualSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the inflater returns the layout's own
   * root, which bind needs, rather than the parent. Passing parent still lets the inflater build
   * layout params from it. When attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static ActivityManualSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manual_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityManualSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still holds the
    // first view that was not found in the order written.
    missingId: {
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

      id = R.id.cvCopy;
      CardView cvCopy = ViewBindings.findChildViewById(rootView, id);
      if (cvCopy == null) {
        break missingId;
      }

      id = R.id.cvCurrentLoc;
      CardView cvCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentLoc == null) {
        break missingId;
      }

      id = R.id.cvOptions;
      CardView cvOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvOptions == null) {
        break missingId;
      }

      id = R.id.descInfo;
      TextView descInfo = ViewBindings.findChildViewById(rootView, id);
      if (descInfo == null) {
        break missingId;
      }

      id = R.id.expander;
      LinearLayout expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llNavigate;
      LinearLayout llNavigate = ViewBindings.findChildViewById(rootView, id);
      if (llNavigate == null) {
        break missingId;
      }

      // This cast is reached only after the first fourteen lookups succeed, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      ConstraintLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      EditText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvPlaceTitle;
      TextView tvPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceTitle == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast a second time for the
      // private root field.
      return new ActivityManualSearchBinding((ConstraintLayout) rootView, bannerAdLunch,
          bannerContainer, bottomBar, cvCopy, cvCurrentLoc, cvOptions, descInfo, expander, ivBack,
          ivCompass, ivCopy, ivMode, ivSearch, llNavigate, main, mapview, rlSearch, shimmerLayout,
          speed, tvAddress, tvClose, tvCopy, tvPlaceTitle, tvShare);
    }
    // getResourceName turns the stored int into a name of the form package:id/entry. For example,
    // if every view up to tvAddress was found but tvAddress was absent, the message ends with
    // id/tvAddress.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception needs no throws clause, and it makes an incomplete layout fail here
    // rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
