package com.example.sreetview.helpers

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LocaleManager(private val context: Context) {

    /**
     * Saves [language] under "language_key" and applies it to this context's resources and the
     * application's. "us" is English; any other value is a language code such as "fr" or "ar".
     */
    fun setLocale(language: String) {
        PrefUtils.setString(context, "language_key", language)
        val locale = if (language == "us") Locale.ENGLISH else Locale(language)
        Locale.setDefault(locale)
        updateResources(context, locale)
        context.applicationContext?.let { if (it !== context) updateResources(it, locale) }
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
