/*
 * Holds typed references to the views of the track-nearby screen so callers use fields instead of
 * repeated lookups. The inflate overloads build the layout and pass its root to bind, and bind is
 * the only path to the private constructor. bind looks up 20 required children by id and stops at
 * the first one that is absent. The root itself is a ConstraintLayout, stored both as rootView and
 * as main. After construction every field is final and non-null, so the binding never changes and
 * needs no further checks.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

import org.osmdroid.views.MapView;

public final class ActivityTrackNearByBinding implements ViewBinding {
  /**
   * Same object as main; kept private and exposed only through getRoot so the ViewBinding contract
   * has a root to return.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final TextView descInfo;

  @NonNull
  public final LinearLayout expander;

  @NonNull
  public final ImageView ivBack;

  /**
   * Held as a TextView: bind fetches the id ivNavigate with that type, so any cast elsewhere must
   * match it.
   */
  @NonNull
  public final TextView ivNavigate;

  /**
   * This is the root view itself, not a child found by id, so it is always the same reference as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final TextView routeInfo;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCopy;

  /**
   * Held as an ImageView; bind fetches the id tvCurrentLoc with that type.
   */
  @NonNull
  public final ImageView tvCurrentLoc;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomOut;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityTrackNearByBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout clText,
      @NonNull TextView descInfo, @NonNull LinearLayout expander, @NonNull ImageView ivBack,
      @NonNull TextView ivNavigate, @NonNull ConstraintLayout main, @NonNull MapView mapview,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rlSearch,
      @NonNull TextView routeInfo, @NonNull TextView speed, @NonNull TextView tvAddress,
      @NonNull TextView tvCopy, @NonNull ImageView tvCurrentLoc, @NonNull TextView tvLoading,
      @NonNull TextView tvNavigate, @NonNull TextView tvShare, @NonNull TextView tvWait,
      @NonNull ImageView zoomIn, @NonNull ImageView zoomOut) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.clText = clText;
    this.descInfo = descInfo;
    this.expander = expander;
    this.ivBack = ivBack;
    this.ivNavigate = ivNavigate;
    this.main = main;
    this.mapview = mapview;
    this.progressBar = progressBar;
    this.rlSearch = rlSearch;
    this.routeInfo = routeInfo;
    this.speed = speed;
    this.tvAddress = tvAddress;
    this.tvCopy = tvCopy;
    this.tvCurrentLoc = tvCurrentLoc;
    this.tvLoading = tvLoading;
    this.tvNavigate = tvNavigate;
    this.tvShare = tvShare;
    this.tvWait = tvWait;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to attach, such as through setContentView.
   */
  @NonNull
  public static ActivityTrackNearByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackNearByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own root rather than
    // the parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_track_near_by, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackNearByBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any null lookup breaks out of this block with id still holding the id that failed, and the
    // code after the block uses it for the error. Only a full pass reaches the return inside.
    missingId: {
      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.clText;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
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

      id = R.id.ivNavigate;
      TextView ivNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, before the
      // lookups that follow this line.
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

      id = R.id.rlSearch;
      ConstraintLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.routeInfo;
      TextView routeInfo = ViewBindings.findChildViewById(rootView, id);
      if (routeInfo == null) {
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

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCurrentLoc;
      ImageView tvCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLoc == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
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

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.zoomIn;
      ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoomOut;
      ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeed, so every constructor argument is non-null.
      return new ActivityTrackNearByBinding((ConstraintLayout) rootView, bottomBar, clText,
          descInfo, expander, ivBack, ivNavigate, main, mapview, progressBar, rlSearch, routeInfo,
          speed, tvAddress, tvCopy, tvCurrentLoc, tvLoading, tvNavigate, tvShare, tvWait, zoomIn,
          zoomOut);
    }
    // Turns the numeric id into a name of the form package:id/entry. For example, if only tvCopy
    // is absent, the 12 lookups before it succeed, id becomes R.id.tvCopy, and the message ends in
    // that id's entry name, tvCopy.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view raises NullPointerException instead of yielding a binding with a null field,
    // so the @NonNull fields stay true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
