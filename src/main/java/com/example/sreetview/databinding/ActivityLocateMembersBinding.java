/*
 * Binds the views of the activity_locate_members layout to typed final fields so callers reach
 * them without repeated id lookups. Callers either use inflate, which inflates the layout and
 * passes its root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each required child by id and throws at the first one that is absent. Otherwise it passes every
 * view to the private constructor. The resulting object only stores references into that hierarchy
 * and does no further work.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

import org.osmdroid.views.MapView;

public final class ActivityLocateMembersBinding implements ViewBinding {
  /**
   * The layout root as given to bind; the same object is also stored in main, so both fields
   * always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final CardView cvCurrentLoc;

  @NonNull
  public final CardView cvTop;

  /**
   * Not looked up by id but cast from the root in bind, so it names the root ConstraintLayout
   * itself rather than a child.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The osmdroid MapView found under the root; the binding holds the reference only and starts or
   * configures nothing on it.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryValue;

  @NonNull
  public final TextView tvCName;

  @NonNull
  public final TextView tvCNameValue;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceValue;

  @NonNull
  public final TextView tvIntFormat;

  @NonNull
  public final TextView tvIntFormatValue;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvLocalValue;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberValue;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvPrefixValue;

  @NonNull
  public final TextView tvValid;

  @NonNull
  public final TextView tvValidValue;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor just stores them.
   */
  private ActivityLocateMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull CardView cvBottom, @NonNull CardView cvCurrentLoc,
      @NonNull CardView cvTop, @NonNull ConstraintLayout main, @NonNull MapView mapview,
      @NonNull ConstraintLayout topBar, @NonNull TextView tvBattery,
      @NonNull TextView tvBatteryValue, @NonNull TextView tvCName, @NonNull TextView tvCNameValue,
      @NonNull TextView tvCode, @NonNull TextView tvCodeValue, @NonNull TextView tvDate,
      @NonNull TextView tvDateValue, @NonNull TextView tvDevice, @NonNull TextView tvDeviceValue,
      @NonNull TextView tvIntFormat, @NonNull TextView tvIntFormatValue, @NonNull TextView tvLocal,
      @NonNull TextView tvLocalValue, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationValue, @NonNull TextView tvName, @NonNull TextView tvNameValue,
      @NonNull TextView tvNumber, @NonNull TextView tvNumberValue, @NonNull TextView tvPrefix,
      @NonNull TextView tvPrefixValue, @NonNull TextView tvValid,
      @NonNull TextView tvValidValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cvBottom = cvBottom;
    this.cvCurrentLoc = cvCurrentLoc;
    this.cvTop = cvTop;
    this.main = main;
    this.mapview = mapview;
    this.topBar = topBar;
    this.tvBattery = tvBattery;
    this.tvBatteryValue = tvBatteryValue;
    this.tvCName = tvCName;
    this.tvCNameValue = tvCNameValue;
    this.tvCode = tvCode;
    this.tvCodeValue = tvCodeValue;
    this.tvDate = tvDate;
    this.tvDateValue = tvDateValue;
    this.tvDevice = tvDevice;
    this.tvDeviceValue = tvDeviceValue;
    this.tvIntFormat = tvIntFormat;
    this.tvIntFormatValue = tvIntFormatValue;
    this.tvLocal = tvLocal;
    this.tvLocalValue = tvLocalValue;
    this.tvLocation = tvLocation;
    this.tvLocationValue = tvLocationValue;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvNumber = tvNumber;
    this.tvNumberValue = tvNumberValue;
    this.tvPrefix = tvPrefix;
    this.tvPrefixValue = tvPrefixValue;
    this.tvValid = tvValid;
    this.tvValidValue = tvValidValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, typed as ConstraintLayout because bind casts it to
    // that type.
    return rootView;
  }

  @NonNull
  public static ActivityLocateMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-generated layout params and stays
    // detached until the caller places it, for example as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocateMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent rather than the inflated layout, and bind needs the layout's own root; parent is
    // still passed so the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.activity_locate_members, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it directly
    // and would throw before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required view is missing, bind throws here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLocateMembersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id it searched for,
    // skipping the constructor and falling through to the throw below.
    missingId: {
      // Lookups run in a fixed order and only the first missing id is reported; if both tvDate and
      // tvValid were absent, the message would name tvDate because its check comes first.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cvBottom;
      CardView cvBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.cvCurrentLoc;
      CardView cvCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentLoc == null) {
        break missingId;
      }

      id = R.id.cvTop;
      CardView cvTop = ViewBindings.findChildViewById(rootView, id);
      if (cvTop == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView, not rootView itself, so the root is
      // taken by a cast; a root that is not a ConstraintLayout fails here with ClassCastException
      // rather than with the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBatteryValue;
      TextView tvBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryValue == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateValue;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceValue;
      TextView tvDeviceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceValue == null) {
        break missingId;
      }

      id = R.id.tvIntFormat;
      TextView tvIntFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvIntFormat == null) {
        break missingId;
      }

      id = R.id.tvIntFormatValue;
      TextView tvIntFormatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntFormatValue == null) {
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

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationValue;
      TextView tvLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameValue;
      TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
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

      // Reached only when every lookup returned non-null, so each constructor argument meets its
      // @NonNull contract; the root is passed twice, once as rootView and once as main.
      return new ActivityLocateMembersBinding((ConstraintLayout) rootView, btnBack, cvBottom,
          cvCurrentLoc, cvTop, main, mapview, topBar, tvBattery, tvBatteryValue, tvCName,
          tvCNameValue, tvCode, tvCodeValue, tvDate, tvDateValue, tvDevice, tvDeviceValue,
          tvIntFormat, tvIntFormatValue, tvLocal, tvLocalValue, tvLocation, tvLocationValue, tvName,
          tvNameValue, tvNumber, tvNumberValue, tvPrefix, tvPrefixValue, tvValid, tvValidValue);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example "com.example.sreetview:id/tvValidValue" when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes the failure show up at binding time with the view named, instead of
    // later as an unexplained null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
