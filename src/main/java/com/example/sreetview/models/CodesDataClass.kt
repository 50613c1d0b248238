package com.example.sreetview.models

import android.graphics.drawable.Drawable

/**
 * One language row of LanguageScreen: its flag, its name as written in that language, the code
 * that LocaleManager.setLocale receives ("us" for English) and a second line of text.
 */
data class CodesDataClass(
    val flag: Drawable,
    val name: String,
    val code: String,
    val desc: String
)
