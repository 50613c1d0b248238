/*
 * Binds the ad_loader layout, whose ConstraintLayout root holds a single required ProgressBar
 * exposed as splashItem. inflate creates the layout and passes it to bind, which checks for that
 * one child and throws a NullPointerException naming its id if it is absent.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

/**
 * bind is the only path to the private constructor, so splashItem is non-null in every instance.
 */
public final class AdLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar splashItem;

  private AdLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar splashItem) {
    this.rootView = rootView;
    this.splashItem = splashItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is handled by the following branch, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.ad_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With one lookup, the failure path after this block can only report splashItem.
    missingId: {
      id = R.id.splashItem;
      ProgressBar splashItem = ViewBindings.findChildViewById(rootView, id);
      if (splashItem == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes the
      // lookup and then fails with a ClassCastException.
      return new AdLoaderBinding((ConstraintLayout) rootView, splashItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
