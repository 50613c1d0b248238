package com.example.sreetview.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.example.sreetview.databinding.CircleBillItemBinding
import com.example.sreetview.models.BoardingModel
import com.example.sreetview.subscriptionAndBilling.Billing

/**
 * The pro pages of CirclesActivity on circle_bill_item: picture, title and price. The pages come
 * in CirclesActivity's fixed order (the prices of key0, key2, key4 and key3), so buy on a page
 * starts the purchase of the plan whose price it shows.
 */
class CircleBillingAdapter(
    private val activity: Activity,
    private val list: ArrayList<BoardingModel>
) : PagerAdapter() {

    private val plans = intArrayOf(0, 2, 4, 3)

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = CircleBillItemBinding.inflate(LayoutInflater.from(activity), container, false)
        val item = list[position]
        binding.ivIcon.setImageResource(item.image)
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.desc
        binding.tvBuy.setOnClickListener {
            Billing.launchPurchaseFlow(plans[position], activity)
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
