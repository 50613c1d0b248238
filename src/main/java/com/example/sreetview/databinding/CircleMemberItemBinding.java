/*
 * Binds the circle_member_item layout: a ConstraintLayout root holding a menu image, two
 * LinearLayout containers and three text views. Inflation and binding flow through bind, which
 * resolves each child by id in a fixed order. It builds the binding only when all six are found. A
 * missing child stops the process with a NullPointerException carrying that child's resource name.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

/**
 * Constructed only by bind, so each public field refers to a view in the tree returned by getRoot.
 */
public final class CircleMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView; bind requires the view with this id to be a TextView or the assignment
   * fails with a ClassCastException.
   */
  @NonNull
  public final TextView ivIcon;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llTrack;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies the already checked views into final fields; no lookups happen here.
   */
  private CircleMemberItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivIcon,
      @NonNull ImageView ivMenu, @NonNull LinearLayout llDelete, @NonNull LinearLayout llTrack,
      @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.llDelete = llDelete;
    this.llTrack = llTrack;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but attaching is done separately below, so
    // the root is always what bind receives.
    View root = inflater.inflate(R.layout.circle_member_item, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block gives one shared exit for all six checks; breaking out skips the return
    // and reaches the throw.
    missingId: {
      id = R.id.ivIcon;
      TextView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llTrack;
      LinearLayout llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }

      // If tvNumber were missing, the four earlier lookups would already have succeeded and
      // tvTitle would never be looked up.
      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The private root is a cast of rootView, so a non-ConstraintLayout root fails here after
      // all the children have been found.
      return new CircleMemberItemBinding((ConstraintLayout) rootView, ivIcon, ivMenu, llDelete,
          llTrack, tvNumber, tvTitle);
    }
    // getResourceName supplies the readable package:type/entry name of the missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
