package com.example.sreetview.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preference store (SharedPreferences "sreetview_prefs"). The forms without a
 * Context use the same store, reached through the application.
 *
 * Keys written by the billing classes (subscriptionAndBilling.Billing and PurchaseLifeTime):
 * - "isPremium" (boolean, through setBoolean): true while a subscription or the lifetime purchase
 *   is owned. isPremium reads it; it is false until billing sets it.
 * - "key0" … "key4" (strings, through setString): the formatted price of subscription plan 0 … 4,
 *   the plan index that Billing.launchPurchaseFlow takes. getString and getPremiumItemPrice read
 *   them.
 * - "lifetimeKey0" (string, through setString): the formatted price of the lifetime product.
 *   getLifetimePremiumItemPrice reads it.
 */
object PrefUtils {

    private const val PREFS_NAME = "sreetview_prefs"
    private const val IS_PREMIUM = "isPremium"
    private const val PRICE_KEY = "key"
    private const val LIFETIME_PRICE_KEY = "lifetimeKey"

    /** The price getters return this while billing has stored no price yet. */
    private const val NO_PRICE = "__"

    /** The application, set by App when it starts: the forms without a Context use its store. */
    lateinit var app: Context

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun prefs(): SharedPreferences = prefs(app)

    fun getBoolean(context: Context, key: String): Boolean {
        return prefs(context).getBoolean(key, false)
    }

    fun getBoolean(key: String): Boolean {
        return prefs().getBoolean(key, false)
    }

    fun setBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun setBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    /**
     * True until the key is set: a first run reads true.
     */
    fun getFirstComeBoolean(context: Context, key: String): Boolean {
        return prefs(context).getBoolean(key, true)
    }

    /**
     * The stored text, or the text "null" when nothing is stored.
     */
    fun getString(context: Context, key: String): String {
        return prefs(context).getString(key, null) ?: "null"
    }

    /**
     * The stored language code, or null when none was ever saved.
     */
    fun getLangString(context: Context, key: String): String? {
        return prefs(context).getString(key, null)
    }

    fun setString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    fun isPremium(context: Context): Boolean {
        return getBoolean(context, IS_PREMIUM)
    }

    /**
     * The price of subscription plan [index] ("key0" … "key4"), or "__" when none is stored.
     */
    fun getPremiumItemPrice(context: Context, index: Int): String {
        return prefs(context).getString(PRICE_KEY + index, NO_PRICE) ?: NO_PRICE
    }

    /**
     * The price of lifetime product [index] ("lifetimeKey0"), or "__" when none is stored.
     */
    fun getLifetimePremiumItemPrice(context: Context, index: Int): String {
        return prefs(context).getString(LIFETIME_PRICE_KEY + index, NO_PRICE) ?: NO_PRICE
    }
}
