package gr.dorvovik.box.boxCode.adapters.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.adapters.listeners.DiscoverFilterAdapterInterface
import gr.dorvovik.box.boxCode.adapters.listeners.MainPendingOrdersItemClickedListener
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxPromoAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainAllShopsViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainBafViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainContestViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainCouponsViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainEmptyViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainHorizontalShopViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainPendingOrdersViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainPopularBrandsViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainPromosViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainQuickFilterViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainSearchViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.NavigatorViewHolder
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection.ContestsSectionListener
import gr.dorvovik.box.databinding.BoxBafSectionBinding
import gr.dorvovik.box.databinding.BoxMiniBannersSectionBinding
import gr.dorvovik.box.databinding.BoxPendingOrdersSectionBinding
import gr.dorvovik.box.databinding.BoxVoidViewBinding
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

/**
 * Turns an ordered list of MyBoxSection items into rows. getItemViewType maps each section subtype
 * to a numeric id, onCreateViewHolder builds the holder for that id, and onBindViewHolder passes
 * the section's data plus the matching constructor listener to that holder. The ids in those two
 * methods must stay in step, or a section falls through to the empty holder.
 */
class MainBoxAdapter(
    private var context: Context,
    private val discoverFilterListener: DiscoverFilterAdapterInterface,
    private val myBoxPromoAdapterListener: MyBoxPromoAdapterListener,
    private val myBoxHeaderAdapterListener: MyBoxHeaderAdapterListener,
    private val myBoxPendingOrdersAdapterListener: MainPendingOrdersItemClickedListener,
    private val myBoxSearchListener: () -> Unit,
    private val contestsListener: ContestsSectionListener,
    private val onCloseBafSectionListener: () -> Unit,
    private val onCouponClicked: (CouponUIItem, String) -> Unit,
    private val onNavigationActionClicked: (actionLink: String) -> Unit
) : ListAdapter<MyBoxSection, RecyclerView.ViewHolder>(DiffCallback) {
    /**
     * Outer key is a String and the inner map goes from Int step keys to Float values. The same
     * instance is handed to every MainPendingOrdersViewHolder bind, so whatever the holder keeps
     * in it survives rebinds and view recycling.
     */
    private var progressHashMap: HashMap<String, HashMap<Int, Float>> =
        hashMapOf()

    /**
     * Resets one value per entry in progressHashMap, then rebinds only the pending-orders row. For
     * each inner map, the value at the largest key becomes 0f: {0:1f, 1:0.5f, 2:0.8f} ends as
     * {0:1f, 1:0.5f, 2:0f}. An empty inner map has no max, so key 0 is inserted as {0:0f}.
     */
    fun forceUpdateThePendingOrders() {
        // Finds the first pending-orders section in the list; indexOfFirst gives -1 when there is
        // none.
        val index = currentList.toMutableList().indexOfFirst {
            it is MyBoxSection.PendingOrdersSection
        }
        // When no pending-orders section is shown, the map is left untouched and nothing is
        // redrawn.
        if (index != -1) {
            progressHashMap.forEach { (_, steps) ->
                steps[steps.keys.maxOrNull() ?: 0] = 0f
            }
            // Makes RecyclerView call onBindViewHolder for this position, which passes the reset
            // map to the holder again.
            notifyItemChanged(index)
        }


    }

    // View type ids matched in onCreateViewHolder; -10 when there is no item at the position
    override fun getItemViewType(position: Int): Int =
        currentList.getOrNull(position)?.let {
            // The when has no else, so every MyBoxSection subtype needs a branch here. A new
            // subtype also needs a branch with the same id in onCreateViewHolder and a binding
            // case in onBindViewHolder.
            when (it) {
                is MyBoxSection.ContestsSection ->
                    20

                is MyBoxSection.CouponsSection ->
                    90

                is MyBoxSection.PendingOrdersSection ->
                    5

                is MyBoxSection.PopularBrandsSection ->
                    80

                is MyBoxSection.PromosSection ->
                    10

                is MyBoxSection.SearchCTASection ->
                    0

                is MyBoxSection.QuickFiltersSection ->
                    30

                is MyBoxSection.ShopsSection ->
                    50

                is MyBoxSection.AllShopsCTASection ->
                    60

                is MyBoxSection.SingleBannerSection ->
                    70

                is MyBoxSection.Navigator ->
                    100
            }
        } ?: -10

    /**
     * Each case binds only when both the holder type and the section type match. A mismatched pair
     * matches no branch and leaves the holder showing whatever it had before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Stops without binding when there is no item for this position.
        val myBoxUIItem =
            getItem(position) ?: return

        when {
            // Chosen by holder type alone: the search row takes only the click callback and
            // ignores the section's data.
            viewHolder is MainSearchViewHolder ->
                viewHolder.update(myBoxSearchListener)

            viewHolder is MainPromosViewHolder
                    && myBoxUIItem is MyBoxSection.PromosSection ->
                viewHolder.update(myBoxUIItem.value, myBoxPromoAdapterListener)

            viewHolder is MainContestViewHolder
                    && myBoxUIItem is MyBoxSection.ContestsSection ->
                viewHolder.update(myBoxUIItem.value, contestsListener)

            // Quick filters get two listeners, one for the section header and one for filter
            // selection.
            viewHolder is MainQuickFilterViewHolder
                    && myBoxUIItem is MyBoxSection.QuickFiltersSection ->
                viewHolder.update(
                    myBoxUIItem.section, myBoxUIItem.value,
                    myBoxHeaderAdapterListener, discoverFilterListener
                )

            // Coupon clicks are forwarded through onCouponClicked with a CouponUIItem and a
            // String.
            viewHolder is MainCouponsViewHolder
                    && myBoxUIItem is MyBoxSection.CouponsSection ->
                viewHolder.update(
                    myBoxUIItem.section, myBoxUIItem.value,
                    myBoxHeaderAdapterListener, onCouponClicked
                )

            viewHolder is MainHorizontalShopViewHolder
                    && myBoxUIItem is MyBoxSection.ShopsSection -> {
                // The shops value carries the list data, a type and the shouldShowCTA flag, which
                // are passed to the holder as separate arguments.
                val hasCTAs = myBoxUIItem.value
                viewHolder.update(
                    myBoxUIItem.section, hasCTAs.data,
                    myBoxHeaderAdapterListener, hasCTAs.type, hasCTAs.shouldShowCTA
                )
            }

            // Like search, this row is matched by holder type only and receives just the header
            // listener.
            viewHolder is MainAllShopsViewHolder ->
                viewHolder.update(myBoxHeaderAdapterListener)

            // onCloseBafSectionListener is passed through for the holder to call.
            viewHolder is MainBafViewHolder
                    && myBoxUIItem is MyBoxSection.SingleBannerSection ->
                viewHolder.update(myBoxUIItem.value, onCloseBafSectionListener)

            // Passes the shared map itself, so the reset done in forceUpdateThePendingOrders is
            // what this holder sees on its next bind.
            viewHolder is MainPendingOrdersViewHolder
                    && myBoxUIItem is MyBoxSection.PendingOrdersSection ->
                viewHolder.update(myBoxUIItem.value, progressHashMap = progressHashMap)

            viewHolder is MainPopularBrandsViewHolder
                    && myBoxUIItem is MyBoxSection.PopularBrandsSection ->
                viewHolder.update(
                    myBoxUIItem.section, myBoxUIItem.value,
                    myBoxHeaderAdapterListener
                )

            // Forwards the navigator data together with the action-link callback.
            viewHolder is NavigatorViewHolder
                    && myBoxUIItem is MyBoxSection.Navigator ->
                viewHolder.update(
                    myBoxUIItem.value,
                    onNavigationActionClicked
                )

        }


    }

    /**
     * viewType comes from getItemViewType. Layouts are inflated with the adapter's stored context
     * rather than the parent's. attachToParent is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 ->
                MainSearchViewHolder(
                    ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                )

            // This is the only holder that takes a listener at creation time. The others get their
            // listeners on each bind.
            5 ->
                MainPendingOrdersViewHolder(
                    BoxPendingOrdersSectionBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    ),
                    myBoxPendingOrdersAdapterListener
                )

            10 ->
                MainPromosViewHolder(
                    ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                )

            // Contests use their own mini-banners layout instead of the shared compose binding.
            20 ->
                MainContestViewHolder(
                    BoxMiniBannersSectionBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )

            30 ->
                MainQuickFilterViewHolder(
                    ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                )

            50 ->
                MainHorizontalShopViewHolder(
                    ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                )

            60 ->
                MainAllShopsViewHolder(
                    ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                )

            // Banner rows use their own BAF section layout.
            70 ->
                MainBafViewHolder(
                    BoxBafSectionBinding.inflate(LayoutInflater.from(context), parent, false)
                )

            80 ->
                MainPopularBrandsViewHolder(
                    ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                )

            90 ->
                MainCouponsViewHolder(
                    ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                )

            // Everything else shares ComposeViewHolderBinding. Ids not listed here, including -10
            // for a missing item, get MainEmptyViewHolder.
            100 ->
                NavigatorViewHolder(
                    ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                )

            else ->
                MainEmptyViewHolder(
                    BoxVoidViewBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
        }

    companion object

    /**
     * Lets ListAdapter compute list changes in the background. Rows are matched by section id and
     * compared by equality.
     */
    object DiffCallback : DiffUtil.ItemCallback<MyBoxSection>() {
        /**
         * Two sections with the same section.id count as the same row even if their subtypes
         * differ, so a changed section type shows up as a content change of that row.
         */
        override fun areItemsTheSame(
            oldItem: MyBoxSection,
            newItem: MyBoxSection
        ): Boolean =
            oldItem.section.id == newItem.section.id

        /**
         * Relies on MyBoxSection equality. When it returns false, the row at the new position is
         * rebound through onBindViewHolder.
         */
        override fun areContentsTheSame(
            oldItem: MyBoxSection,
            newItem: MyBoxSection
        ): Boolean =
            oldItem == newItem

    }
}
