// Stands in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here. This stand-in never fills: every load ends in its failure callback.
package com.google.ads.mediation.admob;

/**
 * AdMob's own network adapter. Code names it to key the extras of a request
 * (AdRequest.Builder.addNetworkExtrasBundle), such as "collapsible" for a collapsible banner.
 */
public final class AdMobAdapter {
}
