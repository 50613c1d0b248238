package com.example.sreetview.ad_helper_Master.interWithLoader.withLoaderJava;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.sreetview.databinding.AdLoaderBinding;
import com.example.sreetview.helpers.PrefUtils;
import com.example.sreetview.helpers.SettingUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * An interstitial loaded on request, behind a loading dialog (ad_loader). Whatever happens, the
 * caller's action runs once: after the ad is closed, or at once when no ad is shown.
 */
public class InterstitialClass {

    private static final String TAG = "InterstitialClass";

    /**
     * What runs after the interstitial, or in its place.
     */
    public interface ActionOnAdClosedListener {
        void ActionAfterAd();
    }

    /**
     * Loads and shows the interstitial {@code adUnitId}, then runs {@code then}. Premium users,
     * a placement that is off ({@code enabled} false) and a device without WebView get no ad:
     * {@code then} runs at once.
     * So does a failed load or show.
     */
    public static void request_interstitial(Context context, Activity activity, String adUnitId,
                                            boolean enabled, ActionOnAdClosedListener then) {
        if (!enabled || PrefUtils.INSTANCE.isPremium(context)
                || !SettingUtils.INSTANCE.isWebViewAvailable(context)) {
            then.ActionAfterAd();
            return;
        }
        Dialog loader = showLoader(activity);
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        dismissLoader(loader);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                then.ActionAfterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Log.d(TAG, "interstitial failed to show: " + adError.getMessage());
                                then.ActionAfterAd();
                            }
                        });
                        interstitialAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, "interstitial " + adUnitId + " failed to load: " + loadAdError.getMessage());
                        dismissLoader(loader);
                        then.ActionAfterAd();
                    }
                });
    }

    private static Dialog showLoader(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(AdLoaderBinding.inflate(activity.getLayoutInflater()).getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private static void dismissLoader(Dialog dialog) {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
                e.printStackTrace();
            }
        }
    }
}
