/*
 * Binds activity_launch_screen. inflate creates the tree and bind looks up the subscribe card, the
 * close icon and the two texts by id, casting the root to main. A missing id stops bind with a
 * NullPointerException that names it, so every field is non-null once bind returns.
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

/**
 * Binds activity_launch_screen, the trial offer. ivClose starts invisible in the layout and is
 * shown later by the screen.
 */
public final class ActivityLaunchScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSubscribe;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvCancelSubscription;

  @NonNull
  public final TextView tvMonthlyProAmount;

  /**
   * Private; bind is the only caller, after all four lookups have succeeded.
   */
  private ActivityLaunchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvSubscribe, @NonNull ImageView ivClose, @NonNull ConstraintLayout main,
      @NonNull TextView tvCancelSubscription, @NonNull TextView tvMonthlyProAmount) {
    this.rootView = rootView;
    this.cvSubscribe = cvSubscribe;
    this.ivClose = ivClose;
    this.main = main;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvMonthlyProAmount = tvMonthlyProAmount;
  }

  /**
   * Returns the root that main also refers to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the root is left for the caller to place.
   */
  @NonNull
  public static ActivityLaunchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so any attach happens only through the addView below. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_launch_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block, where id still holds the view that was
    // not found.
    missingId: {
      id = R.id.cvSubscribe;
      CardView cvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscribe == null) {
        break missingId;
      }

      // An invisible view is still part of the tree, so ivClose binds like the others whatever its
      // visibility.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // main is the root cast, not a lookup; a root of another type throws ClassCastException
      // here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvCancelSubscription;
      TextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscription == null) {
        break missingId;
      }

      id = R.id.tvMonthlyProAmount;
      TextView tvMonthlyProAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyProAmount == null) {
        break missingId;
      }

      return new ActivityLaunchScreenBinding((ConstraintLayout) rootView, cvSubscribe, ivClose,
          main, tvCancelSubscription, tvMonthlyProAmount);
    }
    // If tvMonthlyProAmount is absent, the three lookups before it have passed. The message names
    // R.id.tvMonthlyProAmount by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
