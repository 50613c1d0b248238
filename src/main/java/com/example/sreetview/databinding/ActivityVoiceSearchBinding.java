/*
 * Binds the voice-search screen's layout to typed fields so callers reach its map, banner area,
 * shimmer placeholder, cards and text views directly. Both inflate overloads create the layout and
 * hand its root to bind, and bind alone calls the private constructor. bind looks up 23 required
 * children in a fixed order and throws at the first one that is absent. The root ConstraintLayout
 * is kept twice, as the private rootView and the public main. Every field is final and non-null
 * once built, so one instance describes one inflated view tree for its whole life.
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

import org.osmdroid.views.MapView;

public final class ActivityVoiceSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot and is the same reference as main; callers normally pass it to
   * setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the resource id banner_ad_lunch; bind maps each snake_case id to a camelCase
   * field.
   */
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
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ConstraintLayout rlSearch;

  /**
   * A Shimmer library ShimmerFrameLayout, found under the id shimmer_layout and held with that
   * type.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPlaceTitle;

  @NonNull
  public final TextView tvShare;

  /**
   * The argument order must match the call at the end of bind, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityVoiceSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdLunch, @NonNull LinearLayout bannerContainer,
      @NonNull ConstraintLayout bottomBar, @NonNull CardView cvCopy, @NonNull CardView cvCurrentLoc,
      @NonNull CardView cvOptions, @NonNull TextView descInfo, @NonNull LinearLayout expander,
      @NonNull ImageView ivBack, @NonNull ImageView ivCompass, @NonNull ImageView ivCopy,
      @NonNull ImageView ivMode, @NonNull ImageView ivVoice, @NonNull LinearLayout llNavigate,
      @NonNull ConstraintLayout main, @NonNull MapView mapview, @NonNull ConstraintLayout rlSearch,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView speed,
      @NonNull TextView tvAddress, @NonNull TextView tvClose, @NonNull TextView tvCopy,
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
    this.ivVoice = ivVoice;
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
   * Returns the root given at bind time; because it is final, the same tree is returned on every
   * call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is left unattached and gets no layout params from
   * a container.
   */
  @NonNull
  public static ActivityVoiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view; asking it to attach would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_voice_search, parent, false);
    // Callers passing true must supply a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is already built here, so a failure in bind leaves an inflated view that is never
    // returned.
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is updated before each lookup, so when a break leaves the block it holds exactly the id
    // that came back null; lookups after it never run.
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

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llNavigate;
      LinearLayout llNavigate = ViewBindings.findChildViewById(rootView, id);
      if (llNavigate == null) {
        break missingId;
      }

      // Uses the root directly rather than a lookup, so a root of a different class throws
      // ClassCastException at this cast. The lookups before this line have already run by then.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapview;
      // An osmdroid MapView; a layout whose mapview element has a different class would not
      // satisfy this typed assignment.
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
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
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

      // Only a complete pass through all 23 lookups gets here, so the binding is never built with
      // a missing view.
      return new ActivityVoiceSearchBinding((ConstraintLayout) rootView, bannerAdLunch,
          bannerContainer, bottomBar, cvCopy, cvCurrentLoc, cvOptions, descInfo, expander, ivBack,
          ivCompass, ivCopy, ivMode, ivVoice, llNavigate, main, mapview, rlSearch, shimmerLayout,
          speed, tvAddress, tvClose, tvCopy, tvPlaceTitle, tvShare);
    }
    // For example, if shimmer_layout is absent, the 16 lookups before it succeed, id is
    // R.id.shimmer_layout when the block is left, and getResourceName yields a name ending in
    // id/shimmer_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at once with the id's name points the maintainer at the exact layout element to
    // restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
