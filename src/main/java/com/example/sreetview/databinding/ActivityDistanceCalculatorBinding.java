/*
 * Wraps the view tree inflated from the activity_distance_calculator layout and exposes each
 * required descendant as a non-null final field. Callers get an instance from inflate, which
 * inflates the layout and passes the root to bind, or by calling bind directly on a root they
 * already have. bind looks up the required views by resource id in a fixed order. It throws
 * NullPointerException naming the first id it cannot find, so a returned instance never holds a
 * missing view. The root must be a ConstraintLayout, because bind casts it and getRoot returns
 * that same object.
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

public final class ActivityDistanceCalculatorBinding implements ViewBinding {
  /**
   * Private root of the bound hierarchy, reached through getRoot; the public field main refers to
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a lookup in bind that has already
   * rejected null, so callers can use these fields without null checks.
   */
  @NonNull
  public final CardView appBar;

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
  public final CardView cvShare;

  @NonNull
  public final TextView descInfo;

  @NonNull
  public final ImageView dots;

  @NonNull
  public final LinearLayout expander;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout main;

  /**
   * The map widget found by the mapview id. As with every field, the declared type decides what
   * bind expects, so a layout element of another class fails in bind with ClassCastException
   * rather than here.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView routeInfo;

  /**
   * Bound from the shimmer_layout id; renaming that id in the layout also means changing its
   * lookup in bind.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTo;

  /**
   * Private, so the only way in is through bind, which checks every argument before calling it;
   * the constructor just stores the references.
   */
  private ActivityDistanceCalculatorBinding(@NonNull ConstraintLayout rootView, @NonNull CardView appBar,
      @NonNull FrameLayout bannerAdLunch, @NonNull LinearLayout bannerContainer,
      @NonNull ConstraintLayout bottomBar, @NonNull CardView cvCopy, @NonNull CardView cvCurrentLoc,
      @NonNull CardView cvOptions, @NonNull CardView cvShare, @NonNull TextView descInfo,
      @NonNull ImageView dots, @NonNull LinearLayout expander, @NonNull ImageView ivArrows,
      @NonNull ImageView ivCopy, @NonNull ImageView ivMode, @NonNull ImageView ivSearch,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout main, @NonNull MapView mapview,
      @NonNull ProgressBar progressBar, @NonNull TextView routeInfo,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvClose, @NonNull TextView tvCurrent, @NonNull TextView tvFrom,
      @NonNull TextView tvNavigate, @NonNull TextView tvShare, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAdLunch = bannerAdLunch;
    this.bannerContainer = bannerContainer;
    this.bottomBar = bottomBar;
    this.cvCopy = cvCopy;
    this.cvCurrentLoc = cvCurrentLoc;
    this.cvOptions = cvOptions;
    this.cvShare = cvShare;
    this.descInfo = descInfo;
    this.dots = dots;
    this.expander = expander;
    this.ivArrows = ivArrows;
    this.ivCopy = ivCopy;
    this.ivMode = ivMode;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.main = main;
    this.mapview = mapview;
    this.progressBar = progressBar;
    this.routeInfo = routeInfo;
    this.shimmerLayout = shimmerLayout;
    this.tvAddress = tvAddress;
    this.tvClose = tvClose;
    this.tvCurrent = tvCurrent;
    this.tvFrom = tvFrom;
    this.tvNavigate = tvNavigate;
    this.tvShare = tvShare;
    this.tvTo = tvTo;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is also stored in main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistanceCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistanceCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the inflater returns
    // the layout's own root rather than the parent. Passing parent still lets that parent generate
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_distance_calculator, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves all lookups to bind, so inflate and bind go through one validation path.
    return bind(root);
  }

  @NonNull
  public static ActivityDistanceCalculatorBinding bind(@NonNull View rootView) {
    // Holds the id being searched. Each step assigns it before the search, so a break leaves it on
    // the view that was not found.
    int id;
    // Labeled block: the first missing view breaks out to the error path below and skips every
    // later lookup. Only a run in which all lookups succeed reaches the return inside.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when nothing matches.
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

      id = R.id.cvShare;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The root becomes main by a cast rather than a lookup, since the descendant search would
      // not match the root itself. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapview;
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
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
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

      // The root is passed twice, once as rootView and once as main, so getRoot() and main return
      // the same instance.
      return new ActivityDistanceCalculatorBinding((ConstraintLayout) rootView, appBar,
          bannerAdLunch, bannerContainer, bottomBar, cvCopy, cvCurrentLoc, cvOptions, cvShare,
          descInfo, dots, expander, ivArrows, ivCopy, ivMode, ivSearch, ivShare, main, mapview,
          progressBar, routeInfo, shimmerLayout, tvAddress, tvClose, tvCurrent, tvFrom, tvNavigate,
          tvShare, tvTo);
    }
    // getResourceName turns the failing id into its full package:type/entry name. If every earlier
    // lookup succeeded but tvTo was absent, the name ends in id/tvTo.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, so callers never receive
    // a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
