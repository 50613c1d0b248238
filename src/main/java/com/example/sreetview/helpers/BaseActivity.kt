package com.example.sreetview.helpers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompatActivity that most screens extend. Each of them opens in the language saved under
 * "language_key" (LanguageScreen saves it through LocaleManager).
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        PrefUtils.getLangString(this, "language_key")?.let { LocaleManager(this).setLocale(it) }
        super.onCreate(savedInstanceState)
    }
}
