/*
 * Shows a shop page's promo suggestions as one section of a sectioned list: a header with a title
 * and separator, then a single item that hosts a horizontal RecyclerView of suggestions snapping
 * to the start. Suggestions come from the category held by the ProductSectionViewModel, and the
 * section hides itself at construction when that list is empty. Each item bind either builds a
 * ShopMenuSuggestionsAdapter or pushes a fresh copy of the suggestions into the existing one, then
 * logs a view-promotion analytics event. The products adapter passed to setAdapter is the one that
 * the inner adapter's refresh callback notifies.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionItem
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.EcommerceHelper
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.helpers.ShopMenuSuggestionsAdapterHelper
import gr.dorvovik.box.boxCode.helpers.setMarginTop
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel

import timber.log.Timber

class ShopSuggestionsSection(
    private val context: Context?,
    private var productSectionViewModel: ProductSectionViewModel,
    private val suggestionsCallback: ShopMenuSuggestionsAdapter.SuggestionCallback?,
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.box_suggestions_section)
        .emptyResourceId(R.layout.box_void_view)
        .headerResourceId(R.layout.item_header_with_all_button)
        .build()
) {

    /**
     * Outer products adapter, set through setAdapter; while it is null, refresh requests from the
     * inner suggestions adapter do nothing.
     */
    private var adapter: ShopProductsAdapter? = null

    /**
     * Visibility is decided here from the suggestions present when the section is constructed, and
     * the section has no footer.
     */
    init {
        setHasFooter(false)
        setVisibility()
    }

    /**
     * Builds one analytics entry per suggestion that is a ShopSuggestionModel and drops other
     * ShopSuggestionItem kinds. Slot and index are 1-based over the kept items, while quantity
     * counts the whole list: with three suggestions of which two are models, the entries get slots
     * "1" and "2", each with quantity 3. The campaign name serves as both promotion name and
     * promotion id.
     */
    private fun sendViewPromotionEvent() {
        try {
            val events = ArrayList<ECommerceLogger.AnalyticsShopSuggestionModel>()
            productSectionViewModel.category.promoSuggestions
                .mapNotNull { item -> (item as? ShopSuggestionModel)?.let { it } }
                .forEachIndexed { index, prodSuggestion ->
                    events.add(
                        ECommerceLogger.AnalyticsShopSuggestionModel(
                            quantity = productSectionViewModel.category.promoSuggestions.size,
                            creativeSlot = (index + 1).toString(),
                            promotionName = prodSuggestion.campaignName,
                            promotionId = prodSuggestion.campaignName,
                            locationId = "shop_page",
                            creativeName = EcommerceHelper.getCreativeName(prodSuggestion),
                            index = index + 1,
                        )
                    )
                }
            ECommerceLogger.sendSuggestionViewPromotionEvent(events, "shop_page")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setVisibility() {
        val suggestions = productSectionViewModel.category.promoSuggestions
        // Visible only for a non-null, non-empty list.
        setVisible(suggestions != null && !suggestions.isEmpty())
    }

    /**
     * The whole suggestion list renders as a single item that holds the horizontal list.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder =
        HeaderViewHolder(view!!)

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder =
        SuggestionsViewHolder(view!!)

    /**
     * The header reuses the all-button layout but hides the all container and shows the void view
     * in its place.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as? HeaderViewHolder)?.let { viewHolder ->
            viewHolder.categoryTitle.setTextColor(neutralScheme.basicText.intColor)
            viewHolder.categoryTitle.text = ShopCategoryModel.suggestionsTitle
            viewHolder.separator.visibility = View.VISIBLE
            viewHolder.separator.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
            viewHolder.separator.setMarginTop(8.toPx())
            viewHolder.allContainer?.visibility = View.GONE
            viewHolder.voidView?.visibility = View.VISIBLE
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SuggestionsViewHolder)?.let { viewHolder ->
            if (viewHolder.gravitySnapHelper == null) {
                // A null snap helper marks a holder that has not been set up; with a null context,
                // setup is skipped and tried again on the next bind.
                context?.let { context ->
                    val layoutManager = SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // Nested prefetch of one item, for when this horizontal list sits inside the
                    // outer scrolling list.
                    layoutManager.initialPrefetchItemCount = 1
                    viewHolder.recyclerView.layoutManager = layoutManager
                    viewHolder.recyclerView.setHasFixedSize(true)
                    viewHolder.gravitySnapHelper = GravitySnapHelper(Gravity.START)
                    viewHolder.gravitySnapHelper?.attachToRecyclerView(viewHolder.recyclerView)
                    // With nested scrolling off, this horizontal list does not pass its scroll
                    // events on to the outer list.
                    viewHolder.recyclerView.isNestedScrollingEnabled = false
                }
            }

            // The first bind creates the adapter; later binds reuse it through updateItems.
            if (viewHolder.recyclerView.adapter == null) {

                // The suggestions are copied into a new list, so the inner adapter does not hold
                // the view model's list object.
                val items = ArrayList<ShopSuggestionItem>()
                items.addAll(productSectionViewModel.category.promoSuggestions)

                // Whether the cards are full width is worked out by the helper from the items.
                val suggestionsAdapter = ShopMenuSuggestionsAdapter(
                    context,
                    items,
                    // refreshes the outer products adapter
                    { adapter?.notifyDataSetChanged() },
                    suggestionsCallback,
                    ShopMenuSuggestionsAdapterHelper.isFullWidth(list = items)
                )

                viewHolder.recyclerView.adapter = suggestionsAdapter
            } else {
                val items = ArrayList<ShopSuggestionItem>()
                items.addAll(productSectionViewModel.category.promoSuggestions)

                (viewHolder.recyclerView.adapter as? ShopMenuSuggestionsAdapter)
                    ?.updateItems(items)
            }

            // The event is sent on every bind that has suggestions, rebinds included.
            if (!(productSectionViewModel.category.promoSuggestions.isNullOrEmpty())) {
                sendViewPromotionEvent()
            }
        }
    }

    /**
     * Holds the inner horizontal list; gravitySnapHelper also serves as the marker that setup has
     * been done.
     */
    class SuggestionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var gravitySnapHelper: GravitySnapHelper? = null
        val recyclerView: RecyclerView

        init {
            recyclerView = itemView.findViewById(R.id.recyclerView)
        }
    }

    class HeaderViewHolder(private var view: View) : RecyclerView.ViewHolder(
        view
    ) {
        var categoryTitle: TextView
            private set
        var allContainer: View
            private set
        var separator: View
            private set
        var voidView: View
            private set
        private var arrowLabel: TextView? = null
        private var arrowIcon: ImageView? = null

        init {
            categoryTitle = view.findViewById(R.id.categoryTitle)
            allContainer = view.findViewById(R.id.allContainer)
            separator = view.findViewById(R.id.separator)
            voidView = view.findViewById(R.id.voidView)
            // The arrow label and icon are optional: a missing view, or one of another type,
            // leaves the field null.
            try {
                val arrowLabelView = view.findViewById<View?>(R.id.arrowLabel)
                arrowLabel = arrowLabelView as? TextView?
            } catch (ignored: Exception) {
            }
            try {
                val arrowView = view.findViewById<View?>(R.id.arrow)
                arrowIcon = arrowView as? ImageView?
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Must be called for the inner adapter's refresh callback to reach the products adapter.
     */
    fun setAdapter(adapter: ShopProductsAdapter?) {
        this.adapter = adapter
    }
}
