/*
 * A RecyclerView adapter with a single view type: one card per QuickFilterModel.
 * FilterViewHolder.update loads the filter image and decides whether to show a promo tag. It also
 * installs a debounced click handler that reports the filter, its current adapter position and the
 * adapter's slug to the listener. The tag comes from PromoTagHelper, which combines the filter's
 * promo campaigns, the user's low-probability-coupon eligibility held in UserSingleton, and the
 * filter's coupon synergies.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.adapters.listeners.DiscoverFilterAdapterInterface
import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.helpers.PromoTagHelper
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.databinding.BoxDiscoverFilterMainBinding
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

class DiscoverFiltersAdapter(private var context: Context?, private var filters: ArrayList<QuickFilterModel>, val slug: String?, val listener: DiscoverFilterAdapterInterface) : RecyclerView.Adapter<DiscoverFiltersAdapter.FilterViewHolder>() {

    override fun getItemCount(): Int {
        return filters.count()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // getOrNull leaves the holder unbound when the position is outside the list.
        val filter = filters.getOrNull(position) ?: return
        holder.update(filter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = BoxDiscoverFilterMainBinding.inflate(LayoutInflater.from(context), parent, false)
        return FilterViewHolder(binding)
    }

    inner class FilterViewHolder(val binding: BoxDiscoverFilterMainBinding) : RecyclerView.ViewHolder(binding.root) {
        fun update(filter: QuickFilterModel) {

            binding.image.loadImage(filter.mainViewImage)
            // The tag is hidden first on every bind so a recycled holder never keeps a previous
            // filter's tag. It reappears only when showBadge is true and the helper returns tag
            // data.
            binding.tagViewLeft.visibility = View.GONE

            if (filter.showBadge) {
                // A null generalFilterModel contributes an empty synergy list, never null.
                val tagData = PromoTagHelper.getTagForFilter(
                    filterPromoCampaigns = filter.promoCampaigns,
                    isEligibleForLowProbabilityCoupon = UserSingleton.sharedInstance.isEligibleForLowProbabilityCoupon,
                    couponSynergies = filter.generalFilterModel?.eligibleCouponSynergies ?: listOf()
                )
                if (tagData != null) {
                    binding.tagViewLeft.setUp(tagData)
                    binding.tagViewLeft.visibility = View.VISIBLE
                }
            }

            val root = binding.root

            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Taps arriving during the 600ms disabled window are ignored.
                    if (!root.isEnabled) return

                    val enabledFlag = root.isEnabled // Save enabled state
                    root.isEnabled = false // Disable view (block clicks)

                    // Re-enable the view after 600ms
                    val handler = Handler(Looper.getMainLooper())
                    // The saved enabled state is restored on the main thread after 600ms. This
                    // limits the listener to one call per window.
                    handler.postDelayed({
                        root.isEnabled = enabledFlag
                    }, 600)

                    // bindingAdapterPosition is read at tap time, so it reflects moves since
                    // binding. It may be NO_POSITION (-1) if the holder was detached from the
                    // adapter.
                    listener.filterClicked(filter, bindingAdapterPosition, slug)
                }
            })

            // The theme-based shadow is reapplied on every bind.
            DarkModeUtils.addShadowToCardViewBasedOnTheme(binding.container)
        }
    }

}
