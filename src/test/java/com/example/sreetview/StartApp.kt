/*
 * Walks the app from its launcher along the first-run path and saves the last screen as a PNG,
 * with native graphics so drawing produces real pixels. On each pass the loop prints the current
 * screen's visible texts and acts on the two screens that need input. It then drains the looper
 * and opens whatever the current activity started. The walk stops when an activity starts nothing.
 * texts is used both for screen printouts and for dialogs.
 */
package com.example.sreetview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): with the stub server up and the device in Paris, launches the
 * manifest's launcher through the manifest's Application and goes on as a user does on a first
 * run (the language picked and applied, the guide skipped through, "go basic") to home, printing
 * each screen's texts; writes the last screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Reading the lazy port starts the stub server and sets its properties before any screen
        // runs.
        TestSupport.serverPort
        TestSupport.setPosition(48.8566, 2.3522)
        val app = RuntimeEnvironment.getApplication()
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The wait comes from the start.millis property, 3500 ms if unset. If the launcher has
        // started nothing by then, the loop stops at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.getProperty("start.millis", "3500").toLong()))
        while (true) {
            print(activity)
            when (activity.javaClass.simpleName) {
                "LanguageScreen" -> {
                    // Clicks the row whose text is exactly "English".
                    click(activity.window.decorView, "English")
                    activity.findViewById<View>(R.id.btnBack).performClick()
                }
                "UserManualScreen" -> repeat(5) {
                    activity.findViewById<View>(R.id.tvSkip).performClick()
                    idle()
                    // The rate dialog on the fourth page, then the premium dialog at the end.
                    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                        println("  [dialog] " + texts(it.window!!.decorView).joinToString(" | "))
                        (it.findViewById<View>(R.id.tvGoBasic) ?: it.findViewById(R.id.llCancel)).performClick()
                    }
                }
            }
            idle()
            // Only starts made by the current activity count. Reading one removes it, so the next
            // pass sees only new starts.
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = open(next)
        }
        draw(activity)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: android.content.Intent): Activity {
        // The intent must name a component, or the !! throws.
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Searches depth first for a TextView with exactly this text, whether visible or not. It
     * climbs to its nearest clickable ancestor and clicks that. any stops at the first match.
     */
    private fun click(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> {
            var row = view
            while (!row.isClickable) row = row.parent as View
            row.performClick()
        }
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    private fun print(activity: Activity) {
        println("Screen: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun draw(activity: Activity) {
        val root = activity.window.decorView
        // Measures and lays out the decor view at exactly 1080 by 1920, the same size as the
        // bitmap it is drawn into.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. PNG is lossless, so the quality argument
        // of 100 has no effect.
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.absolutePath}")
    }

    /**
     * Lists the non-blank texts of visible views in layout order. A hidden group hides all its
     * children's texts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
