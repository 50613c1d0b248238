/*
 * Launcher screen: after going edge to edge it plays two animations and, in a coroutine, counts
 * tvProgress through 101 steps 30 ms apart. It then chooses the next screen by the first-run flag
 * and finishes.
 */
package com.example.sreetview.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.example.sreetview.databinding.ActivityColdStartScreenBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.CommonKeys
import com.example.sreetview.helpers.PrefUtils
import com.example.sreetview.helpers.SettingUtils
import dagger.hilt.android.internal.managers.ActivityComponentManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The launcher: plays its animation while tvProgress counts to 100%, then hands on.
 */
class ColdStartScreen : BaseActivity() {

    val binding by lazy { ActivityColdStartScreenBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ActivityComponentManager(this).generatedComponent() as ColdStartScreen_GeneratedInjector)
            .injectColdStartScreen(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        // Edge to edge draws under the system bars; this padding keeps the content clear of them.
        SettingUtils.setMargins(binding.main)
        binding.animationView.playAnimation()
        binding.progressBar.playAnimation()
        // Tied to the activity's lifecycle: if the screen is destroyed mid-count, the loop stops
        // and no next screen starts.
        lifecycleScope.launch {
            for (progress in 0..100) {
                binding.tvProgress.text = "$progress%"
                // 0..100 is 101 steps, so the count takes at least about 3 seconds.
                delay(30)
            }
            // First run: LanguageScreen reads "language_key" with !!, so English is saved first.
            if (PrefUtils.getFirstComeBoolean(this@ColdStartScreen, CommonKeys.IS_FIRST_COME_)) {
                PrefUtils.setString(this@ColdStartScreen, "language_key", "us")
                startActivity(Intent(this@ColdStartScreen, LanguageScreen::class.java))
            } else {
                startActivity(Intent(this@ColdStartScreen, NewMainActivity::class.java))
            }
            // Removes the launcher from the back stack, so Back from the next screen does not
            // return to it.
            finish()
        }
    }
}
