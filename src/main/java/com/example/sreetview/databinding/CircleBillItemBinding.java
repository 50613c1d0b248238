/*
 * Binds the circle_bill_item layout: an inner ConstraintLayout, two images and three text views
 * under a ConstraintLayout root. The inflate overloads create the tree and call bind, while
 * callers with an existing tree call bind directly. bind looks up the six children in declaration
 * order. It throws a NullPointerException naming the first one that is missing, and otherwise
 * hands all of them to the private constructor.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

/**
 * Every public field is non-null after construction, since bind is the only caller of the private
 * constructor and rejects any missing view.
 */
public final class CircleBillItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root, so unlike main in other bindings it is a distinct descendant and
   * not the root itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBan;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the checked views unchanged; parameter order matches the lookups in bind.
   */
  private CircleBillItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBan, @NonNull ImageView ivIcon,
      @NonNull TextView tvBuy, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivBan = ivBan;
    this.ivIcon = ivIcon;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleBillItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only sizes the root from parent's layout params; the
    // branch below attaches it when asked, and bind always gets the inflated root.
    View root = inflater.inflate(R.layout.circle_bill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleBillItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed check jumps past the return to the throw, with id naming the view that was not
    // found; later views are never looked up.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivBan;
      ImageView ivBan = ViewBindings.findChildViewById(rootView, id);
      if (ivBan == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // tvTitle is the last required child; only after it is found can the binding be built.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type fails here
      // with a ClassCastException.
      return new CircleBillItemBinding((ConstraintLayout) rootView, clMain, ivBan, ivIcon, tvBuy,
          tvDesc, tvTitle);
    }
    // The message includes the resource name for id, so a layout missing, for example, tvBuy
    // reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
