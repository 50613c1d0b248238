/*
 * Gives typed access to activity_invitation. inflate creates the tree, then bind finds the back
 * button, the code field, the locate card with its label, the progress bar and the two texts by
 * id. Lookups run in field order and stop at the first absent id. bind reports that id in a
 * NullPointerException instead of returning a partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

/**
 * Binds every id'd view of activity_invitation. tvLocateNum is the action label inside the
 * cvLocateNum card, and the card and progressBar take turns while a code is checked.
 */
public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cvLocateNum;

  @NonNull
  public final EditText etEnterCode;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvLocateNum;

  /**
   * Only bind calls this, so each field it sets is known to be non-null.
   */
  private ActivityInvitationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull CardView cvLocateNum, @NonNull EditText etEnterCode, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDesc, @NonNull TextView tvInvitation,
      @NonNull TextView tvLocateNum) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cvLocateNum = cvLocateNum;
    this.etEnterCode = etEnterCode;
    this.main = main;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.tvInvitation = tvInvitation;
    this.tvLocateNum = tvLocateNum;
  }

  /**
   * Returns the same ConstraintLayout that main holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. The addView below is therefore the only attach, and the root is never
    // added twice.
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    // Calling with true and a null parent fails on parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id is written before each lookup, so when a break leaves this block, id still names the view
    // that failed.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cvLocateNum;
      CardView cvLocateNum = ViewBindings.findChildViewById(rootView, id);
      if (cvLocateNum == null) {
        break missingId;
      }

      id = R.id.etEnterCode;
      EditText etEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCode == null) {
        break missingId;
      }

      // main is the root itself. The cast throws ClassCastException if the layout's root is some
      // other type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvInvitation;
      TextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tvLocateNum;
      TextView tvLocateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLocateNum == null) {
        break missingId;
      }

      return new ActivityInvitationBinding((ConstraintLayout) rootView, btnBack, cvLocateNum,
          etEnterCode, main, progressBar, tvDesc, tvInvitation, tvLocateNum);
    }
    // If etEnterCode is the first view missing, lookups stop after btnBack and cvLocateNum were
    // found. The exception then names R.id.etEnterCode by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
