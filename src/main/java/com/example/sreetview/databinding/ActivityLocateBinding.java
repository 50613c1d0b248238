/*
 * Gives typed, final access to the views of the activity_locate layout, so callers can reach each
 * one without looking it up again. A caller gets an instance from one of the two inflate methods,
 * which inflate the layout and hand its root to bind, or calls bind directly on a root that is
 * already inflated. bind looks up each required child by resource id in a fixed order and builds
 * the object only after every lookup succeeds. The first id that is not found stops the search and
 * raises a NullPointerException naming that id. The root must be a ConstraintLayout, because bind
 * casts it and stores that one object both as the root and as main.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.osmdroid.views.MapView;

/**
 * Instances are immutable once built. Every field is assigned exactly once, in the private
 * constructor, and the only path to that constructor is bind.
 */
public final class ActivityLocateBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public field main, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdLunch;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ConstraintLayout clDetails;

  @NonNull
  public final LinearLayout llCDetails;

  @NonNull
  public final LinearLayout llCMap;

  @NonNull
  public final LinearLayout llCName;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llInternational;

  @NonNull
  public final LinearLayout llLocal;

  @NonNull
  public final LinearLayout llMoreDetails;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llPrefix;

  @NonNull
  public final LinearLayout llValid;

  /**
   * Not found by id lookup. bind sets it to the root view itself, so changes made through main
   * also affect what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * An osmdroid MapView. The binding only holds the reference and does not configure, start or
   * stop the map.
   */
  @NonNull
  public final MapView mapview;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library. It is held here as found, and nothing
   * in this class starts or stops its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvCDetails;

  @NonNull
  public final TextView tvCDetailsValue;

  @NonNull
  public final TextView tvCMap;

  @NonNull
  public final TextView tvCMapValue;

  @NonNull
  public final TextView tvCName;

  @NonNull
  public final TextView tvCNameValue;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeValue;

  @NonNull
  public final TextView tvInternational;

  @NonNull
  public final TextView tvInternationalValue;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvLocalValue;

  @NonNull
  public final TextView tvMoreDetails;

  @NonNull
  public final TextView tvMoreDetailsValue;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberValue;

  @NonNull
  public final TextView tvPrecaution;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvPrefixValue;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvValid;

  @NonNull
  public final TextView tvValidValue;

  private ActivityLocateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdLunch, @NonNull LinearLayout bannerContainer,
      @NonNull ImageView btnBack, @NonNull ImageView btnInfo, @NonNull ConstraintLayout clDetails,
      @NonNull LinearLayout llCDetails, @NonNull LinearLayout llCMap, @NonNull LinearLayout llCName,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llInternational,
      @NonNull LinearLayout llLocal, @NonNull LinearLayout llMoreDetails,
      @NonNull LinearLayout llNumber, @NonNull LinearLayout llPrefix, @NonNull LinearLayout llValid,
      @NonNull ConstraintLayout main, @NonNull MapView mapview,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvCDetails,
      @NonNull TextView tvCDetailsValue, @NonNull TextView tvCMap, @NonNull TextView tvCMapValue,
      @NonNull TextView tvCName, @NonNull TextView tvCNameValue, @NonNull TextView tvCode,
      @NonNull TextView tvCodeValue, @NonNull TextView tvInternational,
      @NonNull TextView tvInternationalValue, @NonNull TextView tvLocal,
      @NonNull TextView tvLocalValue, @NonNull TextView tvMoreDetails,
      @NonNull TextView tvMoreDetailsValue, @NonNull TextView tvNumber,
      @NonNull TextView tvNumberValue, @NonNull TextView tvPrecaution, @NonNull TextView tvPrefix,
      @NonNull TextView tvPrefixValue, @NonNull TextView tvReport, @NonNull TextView tvValid,
      @NonNull TextView tvValidValue) {
    this.rootView = rootView;
    this.bannerAdLunch = bannerAdLunch;
    this.bannerContainer = bannerContainer;
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
    this.clDetails = clDetails;
    this.llCDetails = llCDetails;
    this.llCMap = llCMap;
    this.llCName = llCName;
    this.llCode = llCode;
    this.llInternational = llInternational;
    this.llLocal = llLocal;
    this.llMoreDetails = llMoreDetails;
    this.llNumber = llNumber;
    this.llPrefix = llPrefix;
    this.llValid = llValid;
    this.main = main;
    this.mapview = mapview;
    this.shimmerLayout = shimmerLayout;
    this.tvCDetails = tvCDetails;
    this.tvCDetailsValue = tvCDetailsValue;
    this.tvCMap = tvCMap;
    this.tvCMapValue = tvCMapValue;
    this.tvCName = tvCName;
    this.tvCNameValue = tvCNameValue;
    this.tvCode = tvCode;
    this.tvCodeValue = tvCodeValue;
    this.tvInternational = tvInternational;
    this.tvInternationalValue = tvInternationalValue;
    this.tvLocal = tvLocal;
    this.tvLocalValue = tvLocalValue;
    this.tvMoreDetails = tvMoreDetails;
    this.tvMoreDetailsValue = tvMoreDetailsValue;
    this.tvNumber = tvNumber;
    this.tvNumberValue = tvNumberValue;
    this.tvPrecaution = tvPrecaution;
    this.tvPrefix = tvPrefix;
    this.tvPrefixValue = tvPrefixValue;
    this.tvReport = tvReport;
    this.tvValid = tvValid;
    this.tvValidValue = tvValidValue;
  }

  /**
   * Satisfies ViewBinding by returning the inflated top-level view. This is what an activity would
   * normally pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. Because the inflater gets no parent,
   * the root view has no parent from which to take layout parameters.
   */
  @NonNull
  public static ActivityLocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The three-argument form. If attachToParent is true, parent must not be null, because addView
   * is called on it directly and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ActivityLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so LayoutInflater returns the layout's own top view
    // rather than the parent. bind needs that top view to cast it to ConstraintLayout and search
    // under it. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.activity_locate, parent, false);
    if (attachToParent) {
      // Attaches after inflation, only when requested. The view is added before bind runs, so a
      // missing id still throws while the view remains in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any view that holds the expected ids under it, for example a root inflated
   * elsewhere. It either returns a complete binding or throws; it never returns a partly filled
   * one.
   */
  @NonNull
  public static ActivityLocateBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress. When a lookup fails, the code after the
    // labeled block can report exactly which view was missing.
    int id;
    // Labeled block used as an early exit. Any break skips the return at the end of the block and
    // falls through to the throw, so a failed lookup never reaches the constructor.
    missingId: {
      id = R.id.banner_ad_lunch;
      // ViewBindings.findChildViewById searches the children of rootView for the id and yields
      // null when no match exists. The null check after each lookup decides whether construction
      // can go on.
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

      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.clDetails;
      ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.llCDetails;
      LinearLayout llCDetails = ViewBindings.findChildViewById(rootView, id);
      if (llCDetails == null) {
        break missingId;
      }

      id = R.id.llCMap;
      LinearLayout llCMap = ViewBindings.findChildViewById(rootView, id);
      if (llCMap == null) {
        break missingId;
      }

      id = R.id.llCName;
      LinearLayout llCName = ViewBindings.findChildViewById(rootView, id);
      if (llCName == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llInternational;
      LinearLayout llInternational = ViewBindings.findChildViewById(rootView, id);
      if (llInternational == null) {
        break missingId;
      }

      id = R.id.llLocal;
      LinearLayout llLocal = ViewBindings.findChildViewById(rootView, id);
      if (llLocal == null) {
        break missingId;
      }

      id = R.id.llMoreDetails;
      LinearLayout llMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (llMoreDetails == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.llPrefix;
      LinearLayout llPrefix = ViewBindings.findChildViewById(rootView, id);
      if (llPrefix == null) {
        break missingId;
      }

      id = R.id.llValid;
      LinearLayout llValid = ViewBindings.findChildViewById(rootView, id);
      if (llValid == null) {
        break missingId;
      }

      // No lookup and no null check are needed here, since this is the root itself. A root that is
      // not a ConstraintLayout throws ClassCastException at this point, before any later ids are
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapview;
      // The target type is inferred from the local variable. A view with this id but of another
      // class would fail with ClassCastException here, not with the missing-id exception.
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvCDetails;
      TextView tvCDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCDetails == null) {
        break missingId;
      }

      id = R.id.tvCDetailsValue;
      TextView tvCDetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCDetailsValue == null) {
        break missingId;
      }

      id = R.id.tvCMap;
      TextView tvCMap = ViewBindings.findChildViewById(rootView, id);
      if (tvCMap == null) {
        break missingId;
      }

      id = R.id.tvCMapValue;
      TextView tvCMapValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCMapValue == null) {
        break missingId;
      }

      id = R.id.tvCName;
      TextView tvCName = ViewBindings.findChildViewById(rootView, id);
      if (tvCName == null) {
        break missingId;
      }

      id = R.id.tvCNameValue;
      TextView tvCNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCNameValue == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCodeValue;
      TextView tvCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeValue == null) {
        break missingId;
      }

      id = R.id.tvInternational;
      TextView tvInternational = ViewBindings.findChildViewById(rootView, id);
      if (tvInternational == null) {
        break missingId;
      }

      id = R.id.tvInternationalValue;
      TextView tvInternationalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInternationalValue == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvLocalValue;
      TextView tvLocalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalValue == null) {
        break missingId;
      }

      id = R.id.tvMoreDetails;
      TextView tvMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetails == null) {
        break missingId;
      }

      id = R.id.tvMoreDetailsValue;
      TextView tvMoreDetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetailsValue == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberValue;
      TextView tvNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberValue == null) {
        break missingId;
      }

      // Lookups run in the order written, so when several ids are absent, only the first one
      // reached is reported. For example, if both tvPrecaution and tvReport are missing, the
      // message names tvPrecaution.
      id = R.id.tvPrecaution;
      TextView tvPrecaution = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecaution == null) {
        break missingId;
      }

      id = R.id.tvPrefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tvPrefixValue;
      TextView tvPrefixValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefixValue == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvValid;
      TextView tvValid = ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      id = R.id.tvValidValue;
      TextView tvValidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValidValue == null) {
        break missingId;
      }

      // The root is passed twice, once for rootView and once for main, which is why those two
      // fields always refer to the same view.
      return new ActivityLocateBinding((ConstraintLayout) rootView, bannerAdLunch, bannerContainer,
          btnBack, btnInfo, clDetails, llCDetails, llCMap, llCName, llCode, llInternational,
          llLocal, llMoreDetails, llNumber, llPrefix, llValid, main, mapview, shimmerLayout,
          tvCDetails, tvCDetailsValue, tvCMap, tvCMapValue, tvCName, tvCNameValue, tvCode,
          tvCodeValue, tvInternational, tvInternationalValue, tvLocal, tvLocalValue, tvMoreDetails,
          tvMoreDetailsValue, tvNumber, tvNumberValue, tvPrecaution, tvPrefix, tvPrefixValue,
          tvReport, tvValid, tvValidValue);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry. For
    // example, a missing mapview gives "Missing required view with ID:
    // com.example.sreetview:id/mapview". Resources.getResourceName throws NotFoundException if the
    // id itself is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to signal a missing required view, so callers of inflate or
    // bind see this exception rather than a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
