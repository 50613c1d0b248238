/*
 * Binds premium_dialog_new. bind looks up a subscribe card, a close icon and two labels under a
 * ConstraintLayout root in a fixed order. If one is missing, it throws NullPointerException naming
 * the first gap. Otherwise it returns an immutable holder. Both inflate overloads build the tree
 * and then call bind.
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
 * Binds premium_dialog_new. All four views are required.
 */
public final class PremiumDialogNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSubscribe;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoBasic;

  /**
   * Private; bind calls it only once all four views were found non-null.
   */
  private PremiumDialogNewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSubscribe,
      @NonNull ImageView ivClose, @NonNull TextView tvDesc, @NonNull TextView tvGoBasic) {
    this.rootView = rootView;
    this.cvSubscribe = cvSubscribe;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvGoBasic = tvGoBasic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this dialog's root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.premium_dialog_new, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumDialogNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cvSubscribe;
      // cvSubscribe must be a CardView from androidx.cardview; a view of another class with this
      // id throws ClassCastException.
      CardView cvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscribe == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // The ConstraintLayout cast runs only after every lookup succeeded.
      return new PremiumDialogNewBinding((ConstraintLayout) rootView, cvSubscribe, ivClose, tvDesc,
          tvGoBasic);
    }
    // For example, if tvDesc alone is missing, id was last set to R.id.tvDesc, so the message
    // names tvDesc and tvGoBasic is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
