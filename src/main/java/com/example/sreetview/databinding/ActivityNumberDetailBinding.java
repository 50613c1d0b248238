/*
 * Holds typed references to the views of the activity_number_detail layout, so a caller can fill
 * and show them without looking each one up. Control runs one way: inflate builds the tree from
 * the layout resource, bind finds twenty-five descendants by id in a fixed order, and the private
 * constructor only stores what bind found. The root is not searched for; it is cast to
 * ConstraintLayout and stored twice, as the private rootView and the public main. Any lookup that
 * returns null ends bind with a NullPointerException naming that id, so an instance always has all
 * twenty-six public fields set.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;

public final class ActivityNumberDetailBinding implements ViewBinding {
/**
 * The ViewBinding contract is met by returning this from getRoot; main holds the same reference.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView btnBack;

@NonNull
public final ConstraintLayout clDetails;

@NonNull
public final CardView cvMapView;

@NonNull
public final LinearLayout llCName;

@NonNull
public final LinearLayout llCode;

@NonNull
public final LinearLayout llLocal;

@NonNull
public final LinearLayout llName;

@NonNull
public final LinearLayout llNumber;

@NonNull
public final LinearLayout llValid;

/**
 * Filled by casting the root, not by an id lookup, so it is always the root view itself.
 */
@NonNull
public final ConstraintLayout main;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final ConstraintLayout topBar;

@NonNull
public final TextView tvCName;

@NonNull
public final TextView tvCNameValue;

@NonNull
public final TextView tvCity;

@NonNull
public final TextView tvCityValue;

@NonNull
public final TextView tvCode;

@NonNull
public final TextView tvCodeValue;

@NonNull
public final TextView tvMapView;

@NonNull
public final TextView tvName;

@NonNull
public final TextView tvNameValue;

@NonNull
public final TextView tvNumber;

@NonNull
public final TextView tvNumberValue;

@NonNull
public final TextView tvPrecaution;

@NonNull
public final TextView tvValid;

@NonNull
public final TextView tvValidValue;

/**
 * Twenty-seven parameters, ordered to match the field declarations; bind passes them positionally,
 * so reordering here without matching the call at the end of bind would swap views of the same
 * type without a compile error.
 */
private ActivityNumberDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
        @NonNull ConstraintLayout clDetails, @NonNull CardView cvMapView,
        @NonNull LinearLayout llCName, @NonNull LinearLayout llCode, @NonNull LinearLayout llLocal,
        @NonNull LinearLayout llName, @NonNull LinearLayout llNumber, @NonNull LinearLayout llValid,
        @NonNull ConstraintLayout main, @NonNull ProgressBar progressBar,
        @NonNull ConstraintLayout topBar, @NonNull TextView tvCName, @NonNull TextView tvCNameValue,
        @NonNull TextView tvCity, @NonNull TextView tvCityValue, @NonNull TextView tvCode,
        @NonNull TextView tvCodeValue, @NonNull TextView tvMapView, @NonNull TextView tvName,
        @NonNull TextView tvNameValue, @NonNull TextView tvNumber, @NonNull TextView tvNumberValue,
        @NonNull TextView tvPrecaution, @NonNull TextView tvValid, @NonNull TextView tvValidValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clDetails = clDetails;
    this.cvMapView = cvMapView;
    this.llCName = llCName;
    this.llCode = llCode;
    this.llLocal = llLocal;
    this.llName = llName;
    this.llNumber = llNumber;
    this.llValid = llValid;
    this.main = main;
    this.progressBar = progressBar;
    this.topBar = topBar;
    this.tvCName = tvCName;
    this.tvCNameValue = tvCNameValue;
    this.tvCity = tvCity;
    this.tvCityValue = tvCityValue;
    this.tvCode = tvCode;
    this.tvCodeValue = tvCodeValue;
    this.tvMapView = tvMapView;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvNumber = tvNumber;
    this.tvNumberValue = tvNumberValue;
    this.tvPrecaution = tvPrecaution;
    this.tvValid = tvValid;
    this.tvValidValue = tvValidValue;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityNumberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root is inflated standalone, with no layout params derived from a
    // container.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityNumberDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, even when attaching, so the inflater returns the layout root
    // itself rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_number_detail, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityNumberDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code, with id
    // still naming the last view searched for.
    missingId: {
        // Each lookup searches only the root's descendants and yields null rather than throwing
        // when the id is absent.
        id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            break missingId;
        }

        id = R.id.clDetails;
        ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
        if (clDetails == null) {
            break missingId;
        }

        id = R.id.cvMapView;
        CardView cvMapView = ViewBindings.findChildViewById(rootView, id);
        if (cvMapView == null) {
            break missingId;
        }

        id = R.id.llCName;
        LinearLayout llCName = ViewBindings.findChildViewById(rootView, id);
        if (llCName == null) {
            break missingId;
        }

        id = R.id.llCode;
        LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
        if (llCode == null) {
            break missingId;
        }

        id = R.id.llLocal;
        LinearLayout llLocal = ViewBindings.findChildViewById(rootView, id);
        if (llLocal == null) {
            break missingId;
        }

        id = R.id.llName;
        LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
        if (llName == null) {
            break missingId;
        }

        id = R.id.llNumber;
        LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
        if (llNumber == null) {
            break missingId;
        }

        id = R.id.llValid;
        LinearLayout llValid = ViewBindings.findChildViewById(rootView, id);
        if (llValid == null) {
            break missingId;
        }

        // Cast before the remaining lookups run; a root that is not a ConstraintLayout throws
        // ClassCastException here, but only once the nine lookups above have all found their
        // views.
        ConstraintLayout main = (ConstraintLayout) rootView;

        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = R.id.topBar;
        ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
        if (topBar == null) {
            break missingId;
        }

        id = R.id.tvCName;
        TextView tvCName = ViewBindings.findChildViewById(rootView, id);
        if (tvCName == null) {
            break missingId;
        }

        id = R.id.tvCNameValue;
        TextView tvCNameValue = ViewBindings.findChildViewById(rootView, id);
        if (tvCNameValue == null) {
            break missingId;
        }

        id = R.id.tvCity;
        TextView tvCity = ViewBindings.findChildViewById(rootView, id);
        if (tvCity == null) {
            break missingId;
        }

        id = R.id.tvCityValue;
        TextView tvCityValue = ViewBindings.findChildViewById(rootView, id);
        if (tvCityValue == null) {
            break missingId;
        }

        id = R.id.tvCode;
        TextView tvCode = ViewBindings.findChildViewById(rootView, id);
        if (tvCode == null) {
            break missingId;
        }

        id = R.id.tvCodeValue;
        TextView tvCodeValue = ViewBindings.findChildViewById(rootView, id);
        if (tvCodeValue == null) {
            break missingId;
        }

        id = R.id.tvMapView;
        TextView tvMapView = ViewBindings.findChildViewById(rootView, id);
        if (tvMapView == null) {
            break missingId;
        }

        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            break missingId;
        }

        id = R.id.tvNameValue;
        TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
        if (tvNameValue == null) {
            break missingId;
        }

        id = R.id.tvNumber;
        TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
        if (tvNumber == null) {
            break missingId;
        }

        id = R.id.tvNumberValue;
        TextView tvNumberValue = ViewBindings.findChildViewById(rootView, id);
        if (tvNumberValue == null) {
            break missingId;
        }

        id = R.id.tvPrecaution;
        TextView tvPrecaution = ViewBindings.findChildViewById(rootView, id);
        if (tvPrecaution == null) {
            break missingId;
        }

        id = R.id.tvValid;
        TextView tvValid = ViewBindings.findChildViewById(rootView, id);
        if (tvValid == null) {
            break missingId;
        }

        id = R.id.tvValidValue;
        TextView tvValidValue = ViewBindings.findChildViewById(rootView, id);
        if (tvValidValue == null) {
            break missingId;
        }

        // Reached only when all twenty-five lookups returned a view; the root is cast again for
        // the private field.
        return new ActivityNumberDetailBinding((ConstraintLayout) rootView, btnBack, clDetails,
                cvMapView, llCName, llCode, llLocal, llName, llNumber, llValid, main, progressBar,
                topBar, tvCName, tvCNameValue, tvCity, tvCityValue, tvCode, tvCodeValue, tvMapView,
                tvName, tvNameValue, tvNumber, tvNumberValue, tvPrecaution, tvValid, tvValidValue);
    }
    // Example: if both llValid and tvValidValue are absent, the ninth lookup breaks first with id
    // = R.id.llValid, so only llValid is named and tvValidValue is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name, for example one ending in
    // id/llValid.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
