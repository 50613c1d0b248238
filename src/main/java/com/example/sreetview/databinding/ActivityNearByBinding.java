/*
 * Binds the views of the activity_near_by layout to typed fields. The inflate methods inflate the
 * layout and pass its root to bind. bind finds each required descendant by id and throws a
 * NullPointerException naming the first absent one; otherwise it builds the binding through the
 * private constructor.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

/**
 * Every field refers to a view in the hierarchy whose root is rootView, and none is null once
 * construction succeeds.
 */
public final class ActivityNearByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final EditText etSearch;

  /**
   * Guideline views are required like any other, so if either guideline id is removed from the
   * layout, bind throws even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guidelineVertical15;

  @NonNull
  public final Guideline guidelineVertical17;

  @NonNull
  public final ImageView ivFlag;

  /**
   * The same object as rootView, not found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final RecyclerView rvNearByPlaces;

  private ActivityNearByBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ImageView btnBack,
      @NonNull TextView companyTitle, @NonNull EditText etSearch,
      @NonNull Guideline guidelineVertical15, @NonNull Guideline guidelineVertical17,
      @NonNull ImageView ivFlag, @NonNull ConstraintLayout main, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rlSearch, @NonNull RecyclerView rvNearByPlaces) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.companyTitle = companyTitle;
    this.etSearch = etSearch;
    this.guidelineVertical15 = guidelineVertical15;
    this.guidelineVertical17 = guidelineVertical17;
    this.ivFlag = ivFlag;
    this.main = main;
    this.progressBar = progressBar;
    this.rlSearch = rlSearch;
    this.rvNearByPlaces = rvNearByPlaces;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ActivityNearByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the returned view is the layout root. It
   * is added to parent by hand only when attachToParent is true, which requires parent to be
   * non-null.
   */
  @NonNull
  public static ActivityNearByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_near_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearByBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, it names the first missing view in
    // this order.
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

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_15;
      Guideline guidelineVertical15 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical15 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_17;
      Guideline guidelineVertical17 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical17 == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById looks only below the root. The cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      ConstraintLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rvNearByPlaces;
      RecyclerView rvNearByPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvNearByPlaces == null) {
        break missingId;
      }

      return new ActivityNearByBinding((ConstraintLayout) rootView, appBar, btnBack, companyTitle,
          etSearch, guidelineVertical15, guidelineVertical17, ivFlag, main, progressBar, rlSearch,
          rvNearByPlaces);
    }
    // Example: with rvNearByPlaces absent and every earlier view present, the block breaks with id
    // equal to R.id.rvNearByPlaces, and the message ends with id/rvNearByPlaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
