/*
 * Wraps the inflated activity_subscription layout in an immutable object whose final fields point
 * at its views, so callers look each view up once. Both inflate overloads build the view tree and
 * then hand it to bind. bind looks up every required id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. The root is held
 * twice: as the private rootView that getRoot returns and as the public main field. Both hold the
 * same ConstraintLayout object.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

/**
 * Holds typed references to the views of activity_subscription: four plan rows, each with its own
 * radio button, the price labels and the subscribe card. The radios are not in a RadioGroup; the
 * screen keeps exactly one checked.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Set from the inflated root after it is cast to ConstraintLayout in bind; getRoot returns this
   * exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMonthly;

  @NonNull
  public final ConstraintLayout clMonthlyPro;

  @NonNull
  public final ConstraintLayout clWeekPro;

  @NonNull
  public final ConstraintLayout clWeekly;

  @NonNull
  public final CardView cvSubscribe;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not found by id: bind assigns the root itself here, so main and getRoot() are always the same
   * view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rdMonthly;

  @NonNull
  public final RadioButton rdMonthlyPro;

  @NonNull
  public final RadioButton rdWeekly;

  @NonNull
  public final RadioButton rdWeeklyPro;

  @NonNull
  public final TextView tvCancelSubscription;

  @NonNull
  public final TextView tvGoBasic;

  @NonNull
  public final TextView tvMonthlyAmount;

  @NonNull
  public final TextView tvMonthlyProAmount;

  @NonNull
  public final TextView tvUpGrade;

  @NonNull
  public final TextView tvWeekProAmount;

  @NonNull
  public final TextView tvWeeklyAmount;

  /**
   * Private, so only bind creates instances, and only after every reference has been found
   * non-null; the constructor just stores them.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMonthly, @NonNull ConstraintLayout clMonthlyPro,
      @NonNull ConstraintLayout clWeekPro, @NonNull ConstraintLayout clWeekly,
      @NonNull CardView cvSubscribe, @NonNull ImageView ivClose, @NonNull ConstraintLayout main,
      @NonNull RadioButton rdMonthly, @NonNull RadioButton rdMonthlyPro,
      @NonNull RadioButton rdWeekly, @NonNull RadioButton rdWeeklyPro,
      @NonNull TextView tvCancelSubscription, @NonNull TextView tvGoBasic,
      @NonNull TextView tvMonthlyAmount, @NonNull TextView tvMonthlyProAmount,
      @NonNull TextView tvUpGrade, @NonNull TextView tvWeekProAmount,
      @NonNull TextView tvWeeklyAmount) {
    this.rootView = rootView;
    this.clMonthly = clMonthly;
    this.clMonthlyPro = clMonthlyPro;
    this.clWeekPro = clWeekPro;
    this.clWeekly = clWeekly;
    this.cvSubscribe = cvSubscribe;
    this.ivClose = ivClose;
    this.main = main;
    this.rdMonthly = rdMonthly;
    this.rdMonthlyPro = rdMonthlyPro;
    this.rdWeekly = rdWeekly;
    this.rdWeeklyPro = rdWeeklyPro;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvGoBasic = tvGoBasic;
    this.tvMonthlyAmount = tvMonthlyAmount;
    this.tvMonthlyProAmount = tvMonthlyProAmount;
    this.tvUpGrade = tvUpGrade;
    this.tvWeekProAmount = tvWeekProAmount;
    this.tvWeeklyAmount = tvWeeklyAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against, and
   * the returned view is left unattached.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and the parent only supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere as well as on one from inflate; the root must be a
   * ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still holding the id it just tried, so the code
    // after the block sees only the first missing view. For example, if clMonthly is found but
    // clMonthlyPro is not, the message names clMonthlyPro and no later id is checked.
    missingId: {
      id = R.id.clMonthly;
      // The result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException instead of breaking out.
      ConstraintLayout clMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clMonthly == null) {
        break missingId;
      }

      id = R.id.clMonthlyPro;
      ConstraintLayout clMonthlyPro = ViewBindings.findChildViewById(rootView, id);
      if (clMonthlyPro == null) {
        break missingId;
      }

      id = R.id.clWeekPro;
      ConstraintLayout clWeekPro = ViewBindings.findChildViewById(rootView, id);
      if (clWeekPro == null) {
        break missingId;
      }

      id = R.id.clWeekly;
      ConstraintLayout clWeekly = ViewBindings.findChildViewById(rootView, id);
      if (clWeekly == null) {
        break missingId;
      }

      id = R.id.cvSubscribe;
      CardView cvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscribe == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root stands in for main; this cast runs before the rdMonthly lookup, so a root that is
      // not a ConstraintLayout fails here even if later views are missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The four radios are looked up one by one; nothing in this binding groups them or ties each
      // radio to its row layout.
      id = R.id.rdMonthly;
      RadioButton rdMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rdMonthly == null) {
        break missingId;
      }

      id = R.id.rdMonthlyPro;
      RadioButton rdMonthlyPro = ViewBindings.findChildViewById(rootView, id);
      if (rdMonthlyPro == null) {
        break missingId;
      }

      id = R.id.rdWeekly;
      RadioButton rdWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rdWeekly == null) {
        break missingId;
      }

      id = R.id.rdWeeklyPro;
      RadioButton rdWeeklyPro = ViewBindings.findChildViewById(rootView, id);
      if (rdWeeklyPro == null) {
        break missingId;
      }

      id = R.id.tvCancelSubscription;
      TextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscription == null) {
        break missingId;
      }

      id = R.id.tvGoBasic;
      TextView tvGoBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBasic == null) {
        break missingId;
      }

      id = R.id.tvMonthlyAmount;
      TextView tvMonthlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAmount == null) {
        break missingId;
      }

      id = R.id.tvMonthlyProAmount;
      TextView tvMonthlyProAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyProAmount == null) {
        break missingId;
      }

      id = R.id.tvUpGrade;
      TextView tvUpGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpGrade == null) {
        break missingId;
      }

      id = R.id.tvWeekProAmount;
      TextView tvWeekProAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekProAmount == null) {
        break missingId;
      }

      id = R.id.tvWeeklyAmount;
      TextView tvWeeklyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyAmount == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; rootView is cast again for the root
      // field, giving the same object as main.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, clMonthly, clMonthlyPro,
          clWeekPro, clWeekly, cvSubscribe, ivClose, main, rdMonthly, rdMonthlyPro, rdWeekly,
          rdWeeklyPro, tvCancelSubscription, tvGoBasic, tvMonthlyAmount, tvMonthlyProAmount,
          tvUpGrade, tvWeekProAmount, tvWeeklyAmount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind and both inflate overloads promise a
    // non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
