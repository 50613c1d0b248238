/*
 * Shows one landmark: a picture and a description chosen by the integer "position" extra, under a
 * title taken from the "title" extra. setData maps each position from 0 to 14 to a drawable that
 * Glide loads into ivPlace and to one or more string resources for tvDesc. A missing position
 * extra defaults to 0, the first landmark. A position outside 0..14 matches no branch, so the
 * image and description keep whatever the layout defines.
 */
package com.example.sreetview.screens

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.bumptech.glide.Glide
import com.example.sreetview.R
import com.example.sreetview.databinding.ActivityWonderDetailsBinding
import com.example.sreetview.helpers.BaseActivity
import com.example.sreetview.helpers.SettingUtils

/**
 * The layout comes from the lazily inflated binding, and it is first used by setContentView in
 * onCreate, so every view access happens after inflation.
 */
class PlacesDetailsScreen : BaseActivity() {
    val binding by lazy { ActivityWonderDetailsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContentView(binding.root)
        SettingUtils.setMargins(binding.main)
        binding.btnBack.setOnClickListener { finish() }
        // getIntExtra always returns an Int, so setData never receives null here, and its let
        // block runs whenever this path is taken.
        setData(intent.getIntExtra("position", 0))
    }

    private fun setData(pos: Int?) {
        // The title is read straight from the intent and is independent of position, so a caller
        // can pass a title that does not match the landmark chosen by position.
        binding.tvTitle.text = intent.getStringExtra("title")

        pos?.let {
            when (it) {
                0 -> {
                    // Glide loads the drawable asynchronously and binds the request to this
                    // activity, so the image may appear shortly after the text.
                    Glide.with(this).load(R.drawable.eifel).into(binding.ivPlace)
                    binding.tvDesc.text = getString(
                        R.string.eiffel_tower_points
                    )
                }
                1 -> {
                    Glide.with(this).load(R.drawable.collesum).into(binding.ivPlace)

                    // Some landmarks are stored as several paragraph resources instead of a single
                    // string; they are joined with a blank line between each. Five parts therefore
                    // give four "\n\n" separators.
                    binding.tvDesc.text = getString(R.string.colosseum_intro_1) +
                            "\n\n" +
                            getString(R.string.colosseum_intro_2) +
                            "\n\n" +
                            getString(R.string.colosseum_intro_3) +
                            "\n\n" +
                            getString(R.string.colosseum_intro_4) +
                            "\n\n" +
                            getString(R.string.colosseum_intro_5)
                }
                2 -> {
                    Glide.with(this).load(R.drawable.liberty).into(binding.ivPlace)

                    binding.tvDesc.text = getString(
                        R.string.statue_of_liberty_points
                    )
                }
                3 -> {
                    Glide.with(this).load(R.drawable.tah_mahal).into(binding.ivPlace)
                    binding.tvDesc.text = getString(
                        R.string.taj_mahal_points
                    )
                }
                4 -> {
                    Glide.with(this).load(R.drawable.pyramid).into(binding.ivPlace)

                    binding.tvDesc.text = getString(
                        R.string.pyramid_of_giza_points
                    )
                }
                5 -> {
                    Glide.with(this).load(R.drawable.china_wall).into(binding.ivPlace)
                    // Built the same way as position 1: five paragraph strings joined with blank
                    // lines into one description.
                    binding.tvDesc.text = getString(R.string.great_wall_intro_1) +
                            "\n\n" +
                            getString(R.string.great_wall_intro_2) +
                            "\n\n" +
                            getString(R.string.great_wall_intro_3) +
                            "\n\n" +
                            getString(R.string.great_wall_intro_4) +
                            "\n\n" +
                            getString(R.string.great_wall_intro_5)

                }
                6 -> {
                    Glide.with(this).load(R.drawable.angkor).into(binding.ivPlace)
                    binding.tvDesc.text = getString(
                        R.string.angkor_wat_points
                    )
                }
                7 -> {
                    Glide.with(this).load(R.drawable.petra).into(binding.ivPlace)

                    binding.tvDesc.text = getString(
                        R.string.petra_points
                    )
                }
                8 -> {
                    Glide.with(this).load(R.drawable.stonrhedge).into(binding.ivPlace)

                    binding.tvDesc.text = getString(
                        R.string.stonehenge_points
                    )
                }
                9 -> {
                    Glide.with(this).load(R.drawable.borobudur).into(binding.ivPlace)

                    binding.tvDesc.text = getString(
                        R.string.borobudur_points
                    )
                }
                10 -> {
                    Glide.with(this).load(R.drawable.niagara).into(binding.ivPlace)

                    binding.tvDesc.text = getString(
                        R.string.niagara_falls_points
                    )
                }
                11 -> {
                    Glide.with(this).load(R.drawable.sydney).into(binding.ivPlace)

                    binding.tvDesc.text = getString(
                        R.string.sydney_opera_points
                    )
                }
                12 -> {
                    Glide.with(this).load(R.drawable.forbidden).into(binding.ivPlace)

                    binding.tvDesc.text = getString(
                        R.string.forbidden_city_points
                    )
                }
                13 -> {
                    Glide.with(this).load(R.drawable.prague).into(binding.ivPlace)
                    binding.tvDesc.text = getString(
                        R.string.prague_castle_points
                    )
                }
                14 -> {
                    // Position 14 pairs a different description resource with the image loaded for
                    // position 13, so its text and image come from separate resources.
                    Glide.with(this).load(R.drawable.prague).into(binding.ivPlace)
                    binding.tvDesc.text = getString(
                        R.string.london_eye_points
                    )
                }
            }
        }
    }
}
