/*
 * Binds country_code_activity: a back button, a country picker from the com.hbb20 library, a
 * number field, a LinearLayout and four labels under a ConstraintLayout root. bind finds them in a
 * fixed order. It stops at the first missing id and throws NullPointerException naming it;
 * otherwise it returns an immutable holder. Both inflate overloads end in bind. As with the other
 * screen bindings, the root is also exposed as main.
 */
package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;
import com.hbb20.CountryCodePicker;

/**
 * Binds every id'd view of country_code_activity: the country picker with its number field and the
 * three labels that follow the picker.
 */
public final class CountryCodeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * A view class from the com.hbb20 library, not the platform; the layout must declare that class
   * under this id for bind to succeed.
   */
  @NonNull
  public final CountryCodePicker ccpPickCountry;

  @NonNull
  public final EditText etEnterNum;

  @NonNull
  public final LinearLayout llLocate;

  /**
   * The root itself, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvISD;

  @NonNull
  public final TextView tvShName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and only called from bind, once every lookup has returned non-null.
   */
  private CountryCodeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull CountryCodePicker ccpPickCountry, @NonNull EditText etEnterNum,
      @NonNull LinearLayout llLocate, @NonNull ConstraintLayout main, @NonNull TextView tvCountry,
      @NonNull TextView tvISD, @NonNull TextView tvShName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ccpPickCountry = ccpPickCountry;
    this.etEnterNum = etEnterNum;
    this.llLocate = llLocate;
    this.main = main;
    this.tvCountry = tvCountry;
    this.tvISD = tvISD;
    this.tvShName = tvShName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is this layout's root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.country_code_activity, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // A view with this id that is not a CountryCodePicker fails the cast with ClassCastException.
      id = R.id.ccpPickCountry;
      CountryCodePicker ccpPickCountry = ViewBindings.findChildViewById(rootView, id);
      if (ccpPickCountry == null) {
        break missingId;
      }

      id = R.id.etEnterNum;
      EditText etEnterNum = ViewBindings.findChildViewById(rootView, id);
      if (etEnterNum == null) {
        break missingId;
      }

      id = R.id.llLocate;
      LinearLayout llLocate = ViewBindings.findChildViewById(rootView, id);
      if (llLocate == null) {
        break missingId;
      }

      // This cast runs between the llLocate and tvCountry lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only after the first four views were found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvISD;
      TextView tvISD = ViewBindings.findChildViewById(rootView, id);
      if (tvISD == null) {
        break missingId;
      }

      id = R.id.tvShName;
      TextView tvShName = ViewBindings.findChildViewById(rootView, id);
      if (tvShName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it and main refer to the same view.
      return new CountryCodeActivityBinding((ConstraintLayout) rootView, btnBack, ccpPickCountry,
          etEnterNum, llLocate, main, tvCountry, tvISD, tvShName, tvTitle);
    }
    // For example, if tvISD is missing, id was last set to R.id.tvISD, so the message names tvISD,
    // and tvShName and tvTitle were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so callers of bind and inflate never receive null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
