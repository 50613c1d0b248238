package com.example.sreetview.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.example.sreetview.R
import com.example.sreetview.models.BoardingModel

/**
 * The pages of the guide (UserManualScreen) on slider_item: each page shows its picture; the
 * screen itself shows the page's title and text.
 */
class BoardingScreenAdapter(
    private val context: Context,
    private val list: ArrayList<BoardingModel>
) : PagerAdapter() {

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.slider_item, container, false)
        view.findViewById<ImageView>(R.id.iv_images)!!.setImageResource(list[position].image)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
