/*
 * Binds the views of the activity_subscription_updated layout to typed final fields, so callers
 * reach each view without repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind, which also accepts a tree inflated elsewhere. bind resolves every child
 * by id before it calls the private constructor. If any child is absent, bind stops at that id and
 * throws a NullPointerException naming it, so an instance exists only when every field holds a
 * view. Apart from these references the class keeps no state.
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
 * Instances are built only inside bind, because the constructor is private; each field then refers
 * to one view of a single inflated tree and never changes.
 */
public final class ActivitySubscriptionUpdatedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; it is the same object stored in main, since
   * bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFeatures;

  @NonNull
  public final ConstraintLayout clLifetime;

  @NonNull
  public final ConstraintLayout clMonthly;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clWeekly;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final CardView cvSubscribe;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFire;

  @NonNull
  public final ImageView ivGredient;

  @NonNull
  public final TextView lifetimeOff;

  /**
   * Not looked up by id: bind casts the root view itself, so this holds the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView monthlyOff;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCancelSubscription;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoBasic;

  @NonNull
  public final TextView tvLifetime;

  @NonNull
  public final TextView tvLifetimeAmount;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvMonthlyAmount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpGrade;

  @NonNull
  public final TextView tvWeekly;

  @NonNull
  public final TextView tvWeeklyAmount;

  @NonNull
  public final TextView weeklyOff;

  /**
   * Arguments are positional and many share the TextView type, so swapping two of them in the call
   * from bind would compile yet wire the wrong views; the order here must match that call.
   */
  private ActivitySubscriptionUpdatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFeatures, @NonNull ConstraintLayout clLifetime,
      @NonNull ConstraintLayout clMonthly, @NonNull ConstraintLayout clOptions,
      @NonNull ConstraintLayout clWeekly, @NonNull ConstraintLayout constraintLayout2,
      @NonNull CardView cvSubscribe, @NonNull ImageView ivClose, @NonNull ImageView ivFire,
      @NonNull ImageView ivGredient, @NonNull TextView lifetimeOff, @NonNull ConstraintLayout main,
      @NonNull TextView monthlyOff, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvCancelSubscription,
      @NonNull TextView tvContinue, @NonNull TextView tvDesc, @NonNull TextView tvGoBasic,
      @NonNull TextView tvLifetime, @NonNull TextView tvLifetimeAmount,
      @NonNull TextView tvMonthly, @NonNull TextView tvMonthlyAmount, @NonNull TextView tvTitle,
      @NonNull TextView tvUpGrade, @NonNull TextView tvWeekly, @NonNull TextView tvWeeklyAmount,
      @NonNull TextView weeklyOff) {
    this.rootView = rootView;
    this.clFeatures = clFeatures;
    this.clLifetime = clLifetime;
    this.clMonthly = clMonthly;
    this.clOptions = clOptions;
    this.clWeekly = clWeekly;
    this.constraintLayout2 = constraintLayout2;
    this.cvSubscribe = cvSubscribe;
    this.ivClose = ivClose;
    this.ivFire = ivFire;
    this.ivGredient = ivGredient;
    this.lifetimeOff = lifetimeOff;
    this.main = main;
    this.monthlyOff = monthlyOff;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvContinue = tvContinue;
    this.tvDesc = tvDesc;
    this.tvGoBasic = tvGoBasic;
    this.tvLifetime = tvLifetime;
    this.tvLifetimeAmount = tvLifetimeAmount;
    this.tvMonthly = tvMonthly;
    this.tvMonthlyAmount = tvMonthlyAmount;
    this.tvTitle = tvTitle;
    this.tvUpGrade = tvUpGrade;
    this.tvWeekly = tvWeekly;
    this.tvWeeklyAmount = tvWeeklyAmount;
    this.weeklyOff = weeklyOff;
  }

  /**
   * Meets the ViewBinding contract; the returned root is the view a caller adds to the screen or
   * to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; with a null parent the inflater has no container to build layout
   * params from, so the root's own layout size attributes take effect only once the view is added
   * somewhere.
   */
  @NonNull
  public static ActivitySubscriptionUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match it; attach
    // stays false so the call returns the layout's root instead of the parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_subscription_updated, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, this addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as long as its root is a ConstraintLayout; another root type
   * fails with ClassCastException at the cast for main, after the earlier lookups have already
   * run.
   */
  @NonNull
  public static ActivitySubscriptionUpdatedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below; id always
    // holds the last id tried, so after a break it names the missing view. For example, if
    // clFeatures is found but clLifetime is not, id is R.id.clLifetime and the thrown message ends
    // with that resource's full name, of the form package:id/clLifetime.
    missingId: {
      id = R.id.clFeatures;
      // The lookup is generic and takes its type from the variable; a view with this id that is
      // not a ConstraintLayout makes the assignment throw ClassCastException rather than break to
      // the missing-id path.
      ConstraintLayout clFeatures = ViewBindings.findChildViewById(rootView, id);
      if (clFeatures == null) {
        break missingId;
      }

      id = R.id.clLifetime;
      ConstraintLayout clLifetime = ViewBindings.findChildViewById(rootView, id);
      if (clLifetime == null) {
        break missingId;
      }

      id = R.id.clMonthly;
      ConstraintLayout clMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clMonthly == null) {
        break missingId;
      }

      id = R.id.clOptions;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.clWeekly;
      ConstraintLayout clWeekly = ViewBindings.findChildViewById(rootView, id);
      if (clWeekly == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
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

      id = R.id.ivFire;
      ImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.ivGredient;
      ImageView ivGredient = ViewBindings.findChildViewById(rootView, id);
      if (ivGredient == null) {
        break missingId;
      }

      id = R.id.lifetimeOff;
      TextView lifetimeOff = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeOff == null) {
        break missingId;
      }

      // Unlike the other fields this needs no null check, because rootView is declared non-null
      // and is itself the value stored.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.monthlyOff;
      TextView monthlyOff = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOff == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvCancelSubscription;
      TextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscription == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGoBasic;
      TextView tvGoBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBasic == null) {
        break missingId;
      }

      id = R.id.tvLifetime;
      TextView tvLifetime = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetime == null) {
        break missingId;
      }

      id = R.id.tvLifetimeAmount;
      TextView tvLifetimeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeAmount == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvMonthlyAmount;
      TextView tvMonthlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpGrade;
      TextView tvUpGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpGrade == null) {
        break missingId;
      }

      id = R.id.tvWeekly;
      TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      id = R.id.tvWeeklyAmount;
      TextView tvWeeklyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyAmount == null) {
        break missingId;
      }

      id = R.id.weeklyOff;
      TextView weeklyOff = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOff == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast once more for the private
      // rootView field.
      return new ActivitySubscriptionUpdatedBinding((ConstraintLayout) rootView, clFeatures,
          clLifetime, clMonthly, clOptions, clWeekly, constraintLayout2, cvSubscribe, ivClose,
          ivFire, ivGredient, lifetimeOff, main, monthlyOff, tv1, tv2, tv3, tv4, tvCancelSubscription,
          tvContinue, tvDesc, tvGoBasic, tvLifetime, tvLifetimeAmount, tvMonthly, tvMonthlyAmount,
          tvTitle, tvUpGrade, tvWeekly, tvWeeklyAmount, weeklyOff);
    }
    // Control arrives here only through a break, since the block above otherwise returns;
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with missing fields;
    // the exception type is NullPointerException even though the cause is an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
