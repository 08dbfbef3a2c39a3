/*
 * Binds the hero promo banner carousel, which pages one banner at a time and shows a page
 * indicator. The first update builds the layout manager, spacing decoration, PagerSnapHelper and a
 * one-time scroll analytics listener. Later updates reuse all of these and only push the new list
 * into the existing MyBoxPromoAdapter. scrollListener keeps the indicator colours in step with the
 * snap target and records the first fully visible position in promosOldPosition. update uses that
 * value to restore the scroll position on rebind. If more than one banner fits fully on screen,
 * the indicator is hidden and paging is detached. Every update with banners sends a view-promotion
 * event listing them.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.MyBoxPromoAdapter
import gr.dorvovik.box.boxCode.adapters.decorators.RightMarginItemDecoration
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxPromoAdapterListener
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.databinding.BoxPromoSectionBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel

import timber.log.Timber

open class MainPromosViewHolder(val binding:BoxPromoSectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by the listener added during first setup, so the "Promo Banner" scroll event is
     * logged once per holder instance.
     */
    private var hasScrolled = false
    /**
     * Also serves as the first-setup flag. The reference is kept even after paging is detached
     * below, so the setup block never runs again and the indicator keeps receiving this helper.
     */
    private var snapHelper: PagerSnapHelper? = null
    /**
     * Sentinel meaning no saved position. The restore step in update falls back to position 0
     * whenever the stored value is below zero or at or past the end of the list.
     */
    private var promosOldPosition = NumberConst.toNegative(1)

    /**
     * Kept in a field so update can remove this exact instance and then add it again, which leaves
     * only one copy attached across rebinds.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            try {
                // Nothing happens while snapHelper is still null. Otherwise the target position
                // the helper computes for this scroll is passed to the indicator colouring.
                val xSnapPos = snapHelper?.findTargetSnapPosition(binding.recyclerView.layoutManager, dx, dy)
                xSnapPos?.let {
                    with(binding.indicator) {
                        updateColorsWithRADForIndicator(
                            indicator2 as? ViewGroup,
                            it
                        )
                    }
                }
                // If no item is fully visible, findFirstCompletelyVisibleItemPosition returns
                // RecyclerView.NO_POSITION, which is negative, so the next update scrolls back to
                // 0.
                promosOldPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: NumberConst.toNegative(1)
            } catch (e: Exception) {
                // On any failure the saved position is cleared, so the next update starts at 0
                // instead of restoring a stale index.
                promosOldPosition = NumberConst.toNegative(1)
                Timber.e(e)
            }
        }
    }

    /**
     * Builds one analytics entry per banner using a 1-based place. With three banners, the second
     * entry gets "2" and 2, and every entry carries the list size 3. The banner slug fills three
     * of the fields. Any exception is logged and swallowed so that binding continues.
     */
    private fun sendViewPromotionEvent(promos: ArrayList<KmmPromoBannerModel>) {
        try {
            val list = ArrayList<ECommerceLogger.AnalyticsPromoBannerModel>()
            promos.forEachIndexed { index, promo ->
                val placePromotion = index+1
                list.add(
                    ECommerceLogger.AnalyticsPromoBannerModel(
                    promos.size,
                    placePromotion.toString(),
                    promo.slug,
                    promo.slug,
                    "hero_banner",
                    promo.slug,
                    placePromotion)
                )
            }

            ECommerceLogger.sendViewPromotionEvent(
                list,
                "hero_banner"
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    fun update(promos: ArrayList<KmmPromoBannerModel>, activityRef: MyBoxPromoAdapterListener?) {
        val context = binding.root.context
        // Read in pixels as a Float and truncated to Int when the decoration is created.
        val spaceBetweenItems = context.resources.getDimension(R.dimen.promo_space)

        // Runs only once per holder. Without this guard, each rebind would stack another
        // RightMarginItemDecoration and the margins would add up, and another analytics listener
        // would be added.
        if (snapHelper==null) {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                    initialPrefetchItemCount = 1
                }
                addItemDecoration(RightMarginItemDecoration(spaceBetweenItems.toInt()))
            }

            binding.recyclerView.setHasFixedSize(true)

            snapHelper = PagerSnapHelper().also {
                it.attachToRecyclerView(binding.recyclerView)
            }

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!hasScrolled) {
                        hasScrolled = true
                        FirebaseUtilities.logEvent(
                            "generic_scroll_banner",
                            "source" to "Promo Banner",
                        )
                    }
                }
            })
        }

        // The first update creates the adapter. Later updates hand the new list to updateItems and
        // keep the existing adapter, so activityRef is read only the first time.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = MyBoxPromoAdapter(context, promos, activityRef)
        } else {
            (binding.recyclerView.adapter as? MyBoxPromoAdapter)?.updateItems(promos)
        }

        // The indicator is re-attached with the same snap helper on every update and then coloured
        // for the current snap position, which defaults to 0 if indicator2 gives null.
        snapHelper?.let { snapHelperNotNull ->
            binding.indicator.indicator2?.attachToRecyclerView(binding.recyclerView, snapHelperNotNull)

            binding.indicator.indicator2?.let {
                val snapIndex = binding.indicator.indicator2?.getSnapPosition(binding.recyclerView.layoutManager) ?: 0
                with(binding.indicator) {
                    updateColorsWithRADForIndicator(
                        it,
                        snapIndex
                    )
                }
            }
        }

        // Removing before adding keeps exactly one copy of scrollListener attached, however many
        // times update runs.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.recyclerView.addOnScrollListener(scrollListener)

        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let { llm ->
            if (promosOldPosition<0 || promosOldPosition>=promos.size) {
                if (promos.isNotEmpty()) {
                    binding.indicator.indicator?.animatePageSelected(0)
                    llm.scrollToPosition(0)
                }
            } else {
                binding.indicator.indicator?.animatePageSelected(promosOldPosition)
                llm.scrollToPosition(promosOldPosition)
            }
            // When more than one banner fits on screen, paging is turned off
            val firstCompletelyVisibleItemPosition = llm.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = llm.findLastCompletelyVisibleItemPosition()
            // When no item is fully visible, both calls return NO_POSITION and compare equal, so
            // paging stays on. Nothing in update shows the indicator again or re-attaches the
            // helper, so once this branch runs it stays in effect for the life of the holder.
            if (firstCompletelyVisibleItemPosition != lastCompletelyVisibleItemPosition) {
                binding.indicator.visibility = View.GONE
                snapHelper?.attachToRecyclerView(null)
            }
        }

        // Sent on every update that has banners, including rebinds that only refresh the items.
        if (promos.isNotEmpty()) {
            sendViewPromotionEvent(promos)
        }
    }
}
