/*
 * Small view and window helpers that screens share: visibility setters, hiding the system bars,
 * debug logging and closing the soft keyboard.
 */
package com.example.sreetview.helpers

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object Constants {

    /**
     * visible and invisible are extensions declared inside Constants, so callers must import them
     * from Constants or have Constants in scope; gone takes the view as an argument instead.
     */
    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.invisible() {
        visibility = View.INVISIBLE
    }

    fun gone(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Hides the status and navigation bars; a swipe from an edge shows them for a moment.
     */
    fun hideSystemBars(window: Window) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // The behavior is set before hiding so that an edge swipe shows the bars only briefly.
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    fun showLog(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun hideSoftKeyboard(activity: Activity) {
        // With no focused view, the decor view's token is used, so the call still targets this
        // activity's window.
        val view = activity.currentFocus ?: activity.window.decorView
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
