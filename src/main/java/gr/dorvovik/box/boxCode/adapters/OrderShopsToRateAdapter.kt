/*
 * Displays orders awaiting a rating, one row per order with shop image, name, date, rating title
 * and a star bar. Submitted lists are diffed by ShopDiffCallback. Each bind runs update, which
 * fills the row, resets the stars, attaches fresh listeners and re-applies colors. Star selections
 * and taps on the rate area both report through the constructor callback with the order and a
 * rating, 0 for a tap.
 */
package gr.dorvovik.box.boxCode.adapters

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.helpers.setOnUserStarSelectionListenerWithReset
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.BoxOrderShopItemLayoutBinding
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState.Section.RateOrdersSection.Order

/**
 * When listener is null, star selections and taps are ignored.
 */
class OrderShopsToRateAdapter(
    val listener: ((Order, Int) -> Unit)?
) :
    ListAdapter<Order, OrderShopsToRateAdapter.OrderShopItemViewHolder>(ShopDiffCallback) {

    inner class OrderShopItemViewHolder(private val binding: BoxOrderShopItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun setupColors() {
            binding.root.setBackgroundColor(neutralScheme.basicBackground.intColor)
            binding.date.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.shopName.setTextColor(neutralScheme.basicText.intColor)
            binding.shopRatingTitle.setTextColor(neutralScheme.basicTextRecessive.intColor)
        }

        @SuppressLint("ClickableViewAccessibility")
        fun update(shop: Order) {
            ImageUtilities.loadImageWithVisibility(shop.image?.toKmmImageModel(), binding.shopImageView)
            binding.shopName.text = shop.shopName
            // Holders are reused, so clearing the stars keeps a recycled row from showing a
            // previous order's selection.
            binding.ratingBar.rating = 0f
            binding.date.text = shop.date
            binding.shopRatingTitle.text = shop.rateTitle

            DarkModeUtils.addShadowToCardViewBasedOnTheme(binding.shopImageViewContainer)
            // The rating is truncated to Int before it is passed on, so 4.0f becomes 4.
            binding.ratingBar.setOnUserStarSelectionListenerWithReset { _, rate ->
                listener?.invoke(shop, rate.toInt())
            }
            // Disable the view for a short time so repeated taps are ignored
            binding.rateTouchArea.setOnClickListener {
                if (!it.isEnabled) return@setOnClickListener
                // The guard above has already returned on a disabled view, so this is always true
                // here.
                val initialState = it.isEnabled
                it.isEnabled = false
                // A second tap within 600 ms finds the view disabled and returns early, so the
                // listener fires once per burst.
                Handler(Looper.getMainLooper()).postDelayed({
                    it.isEnabled = initialState
                }, 600)
                listener?.invoke(shop, 0)
            }
            setupColors()
        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderShopItemViewHolder {
        return OrderShopItemViewHolder(
            BoxOrderShopItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: OrderShopItemViewHolder, position: Int) {
        val shop = currentList[position]
        holder.update(shop)
    }

    object ShopDiffCallback : DiffUtil.ItemCallback<Order>() {
        override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
            // Same orderId means the same row, so a changed order animates in place.
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
            // Rebinding depends on Order's equals detecting every displayed change.
            return oldItem == newItem
        }
    }

}
