package com.example.sreetview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sreetview.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds typed references to the required views of the activity_family_detail layout, including a
 * RecyclerView and the shimmerNativeLayout container. inflate inflates the layout and hands its
 * root to bind. bind searches the descendants for every required id and either builds the instance
 * or throws NullPointerException for the first id it cannot find. The root ConstraintLayout is
 * stored both as the private rootView returned by getRoot and as the public main field.
 */
public final class ActivityFamilyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is final and checked for null in bind before the constructor runs, so it stays
   * bound to the same view for the instance's lifetime.
   */
  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final CardView cvInvite;

  @NonNull
  public final ConstraintLayout cvNativeAd;

  @NonNull
  public final CardView cvSend;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * List of circle members; bind only checks that it exists and attaches no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvCircleMembers;

  @NonNull
  public final ShimmerFrameLayout shimmerNativeLayout;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances come only from bind, with every argument already looked up and checked.
   */
  private ActivityFamilyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ImageView btnBack, @NonNull ImageView btnRefresh,
      @NonNull TextView companyTitle, @NonNull CardView cvInvite,
      @NonNull ConstraintLayout cvNativeAd, @NonNull CardView cvSend,
      @NonNull ConstraintLayout main, @NonNull FrameLayout nativeAdContainer,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCircleMembers,
      @NonNull ShimmerFrameLayout shimmerNativeLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.companyTitle = companyTitle;
    this.cvInvite = cvInvite;
    this.cvNativeAd = cvNativeAd;
    this.cvSend = cvSend;
    this.main = main;
    this.nativeAdContainer = nativeAdContainer;
    this.progressBar = progressBar;
    this.rvCircleMembers = rvCircleMembers;
    this.shimmerNativeLayout = shimmerNativeLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params generated by parent
    // while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_family_detail, parent, false);
    // Adds the root by hand when asked; a null parent with a true flag throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyDetailBinding bind(@NonNull View rootView) {
    // Assigned before each search so that, after a break, it names the view that was missing.
    int id;
    // Breaking out of this block is the only way to reach the error path. For example, a layout
    // lacking only tvEmpty passes the first eleven lookups and then breaks with id set to
    // R.id.tvEmpty.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null both when no descendant has the id and when the root has no
      // children to search.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.companyTitle;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.cvInvite;
      CardView cvInvite = ViewBindings.findChildViewById(rootView, id);
      if (cvInvite == null) {
        break missingId;
      }

      id = R.id.cvNativeAd;
      ConstraintLayout cvNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cvNativeAd == null) {
        break missingId;
      }

      id = R.id.cvSend;
      CardView cvSend = ViewBindings.findChildViewById(rootView, id);
      if (cvSend == null) {
        break missingId;
      }

      // main is the root cast to ConstraintLayout, not the result of a search, since the
      // descendant search never matches the root itself.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCircleMembers;
      RecyclerView rvCircleMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvCircleMembers == null) {
        break missingId;
      }

      id = R.id.shimmerNativeLayout;
      // This lookup uses the camel-case id shimmerNativeLayout, so renaming it in the layout means
      // changing this line too.
      ShimmerFrameLayout shimmerNativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNativeLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and as main, so the two refer to one view.
      return new ActivityFamilyDetailBinding((ConstraintLayout) rootView, appBar, btnBack,
          btnRefresh, companyTitle, cvInvite, cvNativeAd, cvSend, main, nativeAdContainer, progressBar,
          rvCircleMembers, shimmerNativeLayout, tvEmpty);
    }
    // getResourceName gives the full name of the failing id, for example one ending in id/tvEmpty
    // in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view by throwing, so a failed bind never returns a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
