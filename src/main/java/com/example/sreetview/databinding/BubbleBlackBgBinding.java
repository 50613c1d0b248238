/*
 * Binds the bubble_black_bg layout, a LinearLayout root with a title, description, subdescription,
 * image and a more-info button. Callers inflate it or bind an existing tree, and either path ends
 * in bind. bind finds each of the five children in turn and builds the binding only if all exist.
 * If one is missing, it throws a NullPointerException that carries the resource name of the first
 * id it failed to find.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

/**
 * Unlike the ConstraintLayout bindings beside it, this one's root is a LinearLayout, and getRoot
 * returns that type.
 */
public final class BubbleBlackBgBinding implements ViewBinding {
  /**
   * Set from the cast rootView in bind; no child field refers to the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bubbleDescription;

  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final Button bubbleMoreinfo;

  @NonNull
  public final TextView bubbleSubdescription;

  @NonNull
  public final TextView bubbleTitle;

  /**
   * Receives views already checked for null by bind, in the same order as the lookups.
   */
  private BubbleBlackBgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bubbleDescription, @NonNull ImageView bubbleImage,
      @NonNull Button bubbleMoreinfo, @NonNull TextView bubbleSubdescription,
      @NonNull TextView bubbleTitle) {
    this.rootView = rootView;
    this.bubbleDescription = bubbleDescription;
    this.bubbleImage = bubbleImage;
    this.bubbleMoreinfo = bubbleMoreinfo;
    this.bubbleSubdescription = bubbleSubdescription;
    this.bubbleTitle = bubbleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleBlackBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleBlackBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params; a true attachToParent also requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.bubble_black_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleBlackBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order: description, image, moreinfo, subdescription, title. If only
    // bubble_title is absent, four lookups succeed and the throw then names bubble_title.
    missingId: {
      id = R.id.bubble_description;
      TextView bubbleDescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDescription == null) {
        break missingId;
      }

      id = R.id.bubble_image;
      ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }

      id = R.id.bubble_moreinfo;
      // A view with this id that is not a Button fails with a ClassCastException at this
      // assignment rather than with the missing-view error.
      Button bubbleMoreinfo = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMoreinfo == null) {
        break missingId;
      }

      id = R.id.bubble_subdescription;
      TextView bubbleSubdescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSubdescription == null) {
        break missingId;
      }

      id = R.id.bubble_title;
      TextView bubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast, after all five children have been
      // found.
      return new BubbleBlackBgBinding((LinearLayout) rootView, bubbleDescription, bubbleImage,
          bubbleMoreinfo, bubbleSubdescription, bubbleTitle);
    }
    // The message carries the resource name of the id from the last attempted lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
