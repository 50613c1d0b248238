/*
 * Binds permission_dialog by looking up two LinearLayout buttons under a ConstraintLayout root,
 * llCancel first and then llSave. If one is missing, bind throws NullPointerException naming it;
 * otherwise it returns an immutable holder. Both inflate overloads end in bind.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

/**
 * Binds permission_dialog, whose only required views are its two buttons.
 */
public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llSave;

  /**
   * Private; bind calls it only once both buttons were found.
   */
  private PermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llSave) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llSave = llSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false here;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing button is reported before a root of
      // the wrong type.
      return new PermissionDialogBinding((ConstraintLayout) rootView, llCancel, llSave);
    }
    // For example, if llCancel is missing, id still holds R.id.llCancel and llSave is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
