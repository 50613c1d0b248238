/*
 * Ties each view of the activity_track_navigation layout, including an osmdroid MapView, a
 * ShimmerFrameLayout and the banner_ad_lunch and banner_container views, to a typed final field.
 * The inflate overloads create the tree and forward its root to bind, and bind can also take a
 * tree a caller inflated itself. bind resolves every child id in turn and only then calls the
 * private constructor, so a returned binding has all fields set. The first id that resolves to
 * nothing ends the process with a NullPointerException naming it. The instance carries nothing
 * besides these view references.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Only bind can construct it, so holding an instance means every required view of the layout was
 * found in the bound tree.
 */
public final class ActivityTrackNavigationBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind passes the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView appBar;

  /**
   * Field names are camel-cased forms of the XML ids: this one comes from banner_ad_lunch,
   * bannerContainer from banner_container and shimmerLayout from shimmer_layout, so error messages
   * show the underscore form.
   */
  @NonNull
  public final FrameLayout bannerAdLunch;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout clDistance;

  @NonNull
  public final CardView cvCopy;

  @NonNull
  public final CardView cvCurrentLoc;

  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final TextView descInfo;

  @NonNull
  public final ImageView dots;

  @NonNull
  public final LinearLayout expander;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFirstImage;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSecondImage;

  /**
   * Filled from the root itself instead of by id lookup, so it and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Type comes from osmdroid; bind just casts whatever view carries the mapview id, so a different
   * widget under that id fails with ClassCastException.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView routeInfo;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvsecond;

  /**
   * Parameters are positional and many share a type (ImageView, TextView, CardView); the call in
   * bind must list them in exactly this order, or views get swapped with no compile error.
   */
  private ActivityTrackNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView appBar, @NonNull FrameLayout bannerAdLunch,
      @NonNull LinearLayout bannerContainer, @NonNull ConstraintLayout bottomBar,
      @NonNull ConstraintLayout clDistance, @NonNull CardView cvCopy,
      @NonNull CardView cvCurrentLoc, @NonNull CardView cvOptions, @NonNull TextView descInfo,
      @NonNull ImageView dots, @NonNull LinearLayout expander, @NonNull ImageView ivArrows,
      @NonNull ImageView ivCompass, @NonNull ImageView ivCopy, @NonNull ImageView ivFirstImage,
      @NonNull ImageView ivMode, @NonNull ImageView ivSearch, @NonNull ImageView ivSecondImage,
      @NonNull ConstraintLayout main, @NonNull MapView mapview, @NonNull ProgressBar progressBar,
      @NonNull TextView routeInfo, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView speed, @NonNull TextView tvAddress, @NonNull TextView tvClose,
      @NonNull TextView tvCurrent, @NonNull TextView tvDistance, @NonNull TextView tvFirst,
      @NonNull TextView tvFrom, @NonNull TextView tvNavigate, @NonNull TextView tvShare,
      @NonNull TextView tvTo, @NonNull TextView tvsecond) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAdLunch = bannerAdLunch;
    this.bannerContainer = bannerContainer;
    this.bottomBar = bottomBar;
    this.clDistance = clDistance;
    this.cvCopy = cvCopy;
    this.cvCurrentLoc = cvCurrentLoc;
    this.cvOptions = cvOptions;
    this.descInfo = descInfo;
    this.dots = dots;
    this.expander = expander;
    this.ivArrows = ivArrows;
    this.ivCompass = ivCompass;
    this.ivCopy = ivCopy;
    this.ivFirstImage = ivFirstImage;
    this.ivMode = ivMode;
    this.ivSearch = ivSearch;
    this.ivSecondImage = ivSecondImage;
    this.main = main;
    this.mapview = mapview;
    this.progressBar = progressBar;
    this.routeInfo = routeInfo;
    this.shimmerLayout = shimmerLayout;
    this.speed = speed;
    this.tvAddress = tvAddress;
    this.tvClose = tvClose;
    this.tvCurrent = tvCurrent;
    this.tvDistance = tvDistance;
    this.tvFirst = tvFirst;
    this.tvFrom = tvFrom;
    this.tvNavigate = tvNavigate;
    this.tvShare = tvShare;
    this.tvTo = tvTo;
    this.tvsecond = tvsecond;
  }

  /**
   * Returns the root required by ViewBinding; this is the view callers place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are derived from a container and the root's
   * size attributes apply only after it is added to one.
   */
  @NonNull
  public static ActivityTrackNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to that parent while
    // still returning the root itself; with attach true the inflater would return the parent,
    // which bind cannot use.
    View root = inflater.inflate(R.layout.activity_track_navigation, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, but the cast for main comes after the first group of
   * lookups, so a wrong root type shows up as ClassCastException only if those earlier views
   * exist; otherwise the missing-id error comes first.
   */
  @NonNull
  public static ActivityTrackNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so when a break leaves the block, id is the one
    // that failed. Example: with appBar present and banner_ad_lunch absent, id equals
    // R.id.banner_ad_lunch and the message names the XML id with its underscores, not the field
    // name bannerAdLunch.
    missingId: {
      id = R.id.appBar;
      // The generic lookup returns null for an absent id but casts a present view to CardView; a
      // view of another class under appBar therefore throws ClassCastException instead of taking
      // the missing-id path.
      CardView appBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.clDistance;
      ConstraintLayout clDistance = ViewBindings.findChildViewById(rootView, id);
      if (clDistance == null) {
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

      id = R.id.dots;
      ImageView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.expander;
      LinearLayout expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.ivArrows;
      ImageView ivArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivArrows == null) {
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

      id = R.id.ivFirstImage;
      ImageView ivFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstImage == null) {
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

      id = R.id.ivSecondImage;
      ImageView ivSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondImage == null) {
        break missingId;
      }

      // No null check is needed: the root itself fills main, and rootView is declared non-null.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapview;
      // bind only fetches the MapView and sets no tile source, zoom or center on it, so any map
      // setup has to happen after binding.
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.routeInfo;
      TextView routeInfo = ViewBindings.findChildViewById(rootView, id);
      if (routeInfo == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // The shimmer view is fetched like any other; bind neither starts nor stops its animation.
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

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvNavigate;
      TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvsecond;
      TextView tvsecond = ViewBindings.findChildViewById(rootView, id);
      if (tvsecond == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is cast again to fill the private
      // rootView field.
      return new ActivityTrackNavigationBinding((ConstraintLayout) rootView, appBar, bannerAdLunch,
          bannerContainer, bottomBar, clDistance, cvCopy, cvCurrentLoc, cvOptions, descInfo, dots,
          expander, ivArrows, ivCompass, ivCopy, ivFirstImage, ivMode, ivSearch, ivSecondImage,
          main, mapview, progressBar, routeInfo, shimmerLayout, speed, tvAddress, tvClose,
          tvCurrent, tvDistance, tvFirst, tvFrom, tvNavigate, tvShare, tvTo, tvsecond);
    }
    // Only a break reaches this point; getResourceName converts the integer id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null result keeps a partly filled binding from escaping; callers
    // that handle this failure must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
