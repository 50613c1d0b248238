/*
 * Binds the activity_satellite_view layout, whose root is a ConstraintLayout holding an osmdroid
 * MapView and a set of image and text controls, to typed final fields. The inflate methods create
 * the tree and delegate to bind, which searches the root's descendants for twelve ids in a fixed
 * order and casts the root for main. Only a complete set of lookups produces an instance; the
 * first missing id aborts with a NullPointerException naming it.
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

import org.osmdroid.views.MapView;

public final class ActivitySatelliteViewBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout appBar;

@NonNull
public final ImageView btnBack;

@NonNull
public final ImageView ivBack;

@NonNull
public final ImageView ivSearch;

@NonNull
public final LinearLayout llBottom;

/**
 * Taken from the root by a cast, not found by id, so it and getRoot refer to one object.
 */
@NonNull
public final ConstraintLayout main;

@NonNull
public final MapView mapview;

@NonNull
public final ConstraintLayout rlSearch;

@NonNull
public final TextView tvAddress;

@NonNull
public final ImageView tvCurrentLoc;

@NonNull
public final TextView tvTitle;

@NonNull
public final ImageView zoomIn;

@NonNull
public final ImageView zoomOut;

private ActivitySatelliteViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout appBar, @NonNull ImageView btnBack, @NonNull ImageView ivBack,
        @NonNull ImageView ivSearch, @NonNull LinearLayout llBottom, @NonNull ConstraintLayout main,
        @NonNull MapView mapview, @NonNull ConstraintLayout rlSearch, @NonNull TextView tvAddress,
        @NonNull ImageView tvCurrentLoc, @NonNull TextView tvTitle, @NonNull ImageView zoomIn,
        @NonNull ImageView zoomOut) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.llBottom = llBottom;
    this.main = main;
    this.mapview = mapview;
    this.rlSearch = rlSearch;
    this.tvAddress = tvAddress;
    this.tvCurrentLoc = tvCurrentLoc;
    this.tvTitle = tvTitle;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivitySatelliteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A standalone inflate: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivitySatelliteViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_satellite_view, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivitySatelliteViewBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out of this labeled block; the code after it then reports the id that
    // was last assigned.
    missingId: {
        id = R.id.appBar;
        ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            break missingId;
        }

        id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            break missingId;
        }

        id = R.id.ivBack;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            break missingId;
        }

        id = R.id.ivSearch;
        ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
        if (ivSearch == null) {
            break missingId;
        }

        id = R.id.llBottom;
        LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
        if (llBottom == null) {
            break missingId;
        }

        // Throws ClassCastException for a non-ConstraintLayout root, but only after the first five
        // lookups succeed.
        ConstraintLayout main = (ConstraintLayout) rootView;

        // The MapView is found like any other view, so a layout without it fails here just as any
        // missing view would.
        id = R.id.mapview;
        MapView mapview = ViewBindings.findChildViewById(rootView, id);
        if (mapview == null) {
            break missingId;
        }

        id = R.id.rlSearch;
        ConstraintLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
        if (rlSearch == null) {
            break missingId;
        }

        id = R.id.tvAddress;
        TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvAddress == null) {
            break missingId;
        }

        id = R.id.tvCurrentLoc;
        ImageView tvCurrentLoc = ViewBindings.findChildViewById(rootView, id);
        if (tvCurrentLoc == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        id = R.id.zoomIn;
        ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
        if (zoomIn == null) {
            break missingId;
        }

        id = R.id.zoomOut;
        ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
        if (zoomOut == null) {
            break missingId;
        }

        // Runs only when none of the twelve lookups broke out, so every argument is non-null.
        return new ActivitySatelliteViewBinding((ConstraintLayout) rootView, appBar, btnBack,
                ivBack, ivSearch, llBottom, main, mapview, rlSearch, tvAddress, tvCurrentLoc,
                tvTitle, zoomIn, zoomOut);
    }
    // Example: without zoomOut, eleven lookups succeed and the twelfth leaves id = R.id.zoomOut,
    // which getResourceName expands to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
