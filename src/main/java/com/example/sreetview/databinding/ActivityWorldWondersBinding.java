/*
 * Binds the activity_world_wonders layout: it finds the app bar, back button, title, search field,
 * flag image, two vertical guidelines, search container and a RecyclerView. It holds them as final
 * typed fields. The inflate overloads create the tree and pass it to bind, which performs one
 * lookup per child in declaration order before calling the private constructor. The first child
 * that cannot be found ends binding with a NullPointerException carrying that child's resource
 * name, and no partial binding is returned.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Instances are built only by bind, so every public field is non-null and belongs to the tree
 * returned by getRoot.
 */
public final class ActivityWorldWondersBinding implements ViewBinding {
  /**
   * The inflated or supplied root, also exposed as main because the layout's root view carries
   * that id.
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
  public final EditText etSearch;

  /**
   * Guidelines are looked up like any other child, so a layout without either one fails to bind
   * even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline guidelineVertical15;

  @NonNull
  public final Guideline guidelineVertical17;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final RecyclerView rvFamousPlaces;

  /**
   * Plain field assignment; the order of parameters matches the order of the lookups in bind.
   */
  private ActivityWorldWondersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ImageView btnBack,
      @NonNull TextView companyTitle, @NonNull EditText etSearch,
      @NonNull Guideline guidelineVertical15, @NonNull Guideline guidelineVertical17,
      @NonNull ImageView ivFlag, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout rlSearch, @NonNull RecyclerView rvFamousPlaces) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.companyTitle = companyTitle;
    this.etSearch = etSearch;
    this.guidelineVertical15 = guidelineVertical15;
    this.guidelineVertical17 = guidelineVertical17;
    this.ivFlag = ivFlag;
    this.main = main;
    this.rlSearch = rlSearch;
    this.rvFamousPlaces = rvFamousPlaces;
  }

  /**
   * Returns the root as a ConstraintLayout rather than a plain View, which ViewBinding allows as a
   * covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching; the root then gets
   * no layout params from a parent.
   */
  @NonNull
  public static ActivityWorldWondersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorldWondersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params; attaching happens
    // separately on the next lines, so inflate never returns the parent in place of the root.
    View root = inflater.inflate(R.layout.activity_world_wonders, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorldWondersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each check breaks out of this labelled block on a null result, so the code after the block
    // runs only when a view is missing, with id still holding that view's id.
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

      // Resource ids use underscores here while the fields use camel case; the id, not the field
      // name, determines what is found.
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

      // main is taken from the root by cast, since findChildViewById searches only the root's
      // descendants and would never find the root's own id.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rlSearch;
      ConstraintLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rvFamousPlaces;
      RecyclerView rvFamousPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvFamousPlaces == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so none of the arguments is null.
      return new ActivityWorldWondersBinding((ConstraintLayout) rootView, appBar, btnBack,
          companyTitle, etSearch, guidelineVertical15, guidelineVertical17, ivFlag, main, rlSearch,
          rvFamousPlaces);
    }
    // getResourceName gives a readable package:type/entry name, so the exception names the missing
    // view and not a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
