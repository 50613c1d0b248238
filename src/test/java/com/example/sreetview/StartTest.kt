/*
 * Checks that the launcher activity starts under the Hilt-built application and that its progress
 * text advances with the main looper clock.
 */
package com.example.sreetview

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.example.sreetview.helpers.App
import com.example.sreetview.helpers.App_HiltComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherStartsThroughAppAndShowsProgress() {
        val app = RuntimeEnvironment.getApplication() as App
        // The generated component is the singleton one, so Hilt built this application.
        assertTrue(app.generatedComponent() is App_HiltComponents.SingletonC)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        val progress = activity.findViewById<TextView>(R.id.tvProgress)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(310))
        // Moving the clock 310 ms runs the delayed progress updates far enough for the text to
        // read "10%"; plain idle would not run them.
        assertEquals("10%", progress.text.toString())
    }
}
