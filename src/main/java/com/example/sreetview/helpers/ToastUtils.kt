/*
 * Short toasts, from a Context argument or as an extension called on one.
 */
package com.example.sreetview.helpers

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/**
 * Both functions compile to showToast(Context, String); this JVM name keeps them from clashing.
 */
@JvmName("showToastOn")
fun Context.showToast(text: String) {
    showToast(this, text)
}
