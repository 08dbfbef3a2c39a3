/*
 * Supplies a RecyclerView with one cell per shop and, when the section qualifies, one trailing
 * "see all" call-to-action cell. getItemCount decides whether that extra cell exists by calling
 * shouldShowAllSection, and getItemViewType gives it the index equal to shops.size;
 * onCreateViewHolder inflates the layout for each type and onBindViewHolder fills it and sets its
 * click handler. A shop click logs a select-promotion event on an IO thread and reports to the
 * listener. A CTA click passes on the section filter or action string and logs a click event.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.viewHolders.ShopCellViewHolder
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.EcommerceHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

/**
 * The order of shops sets the adapter positions. The section supplies the filter, action, title,
 * slug, button title and analytics creative name, and shouldShowCTA can suppress the trailing
 * cell.
 */
class MyBoxShopHorizontalAdapter(private var context: Context?,
                                 private var shops: ArrayList<ShopCellViewModel>,
                                 private val listener: MyBoxHeaderAdapterListener?,
                                 private val type: KmmMyBoxSectionType,
                                 private val section: SectionModel,
                                 private val shouldShowCTA: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_SHOP = 0
        private const val VIEW_TYPE_SEE_ALL = 1
    }

    /**
     * Builds the analytics model inside runOnIOThreadWithLogger, so the category lookup and
     * logging run off the calling thread, with "homepage" as both list and section name.
     */
    private fun sendSelectPromotionEvent(model: ShopCellViewModel, rank: Int) {
        runOnIOThreadWithLogger {
            // rank is the zero-based adapter position, so the first shop (position 0) is reported
            // as 1.
            val position = rank + 1 // position starts from 1
            val analyticsShopModel =
                ECommerceLogger.AnalyticsShopModel(model.getMainAndSecondCategory().let { (mainCategory, secondCategory) ->
                    ECommerceLogger.AnalyticsShopViewModel(
                        model,
                        mainCategory,
                        secondCategory
                    )
                }, "homepage", null, position,
                    EcommerceHelper.getCreativeName(section))
            ECommerceLogger.sendSelectPromotionEvent(analyticsShopModel, section = "homepage")
        }
    }

    /**
     * If a filter exists, only it decides: true when any quick filter resolves in
     * QuickFiltersDatabase, otherwise when cuisineIds is non-empty, and the action is ignored.
     * Without a filter, the action string must be non-null and non-empty. For example, filter null
     * and action "" gives false.
     */
    private fun shouldShowAllSection(): Boolean {
        if (section.filter == null && section.generalActionModel?.action == null) return false
        if (!shouldShowCTA) return false
        section.filter?.let { filter ->
            if (filter.quickFilters?.any { QuickFiltersDatabase.getBySlugOrId(it) != null } == true) return true
            return filter.cuisineIds.isNullOrEmpty().not()
        }
        return section.generalActionModel?.action.isNullOrEmpty().not()
    }

    /**
     * With 5 shops and the CTA shown there are 6 items, and the CTA sits at index 5.
     */
    override fun getItemCount(): Int =
        if (shouldShowAllSection()) shops.size + 1
        else shops.size

    override fun getItemViewType(position: Int): Int =
        when {
            // Index shops.size only exists when getItemCount added the extra cell, so every other
            // index is a shop.
            position == shops.size -> VIEW_TYPE_SEE_ALL
            else -> VIEW_TYPE_SHOP
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.let {
            when (it) {
                is ShopCellViewHolder -> {
                    // Shop holders only come from indices below shops.size, so this lookup stays
                    // in range.
                    val shop = shops[position]
                    // Single-click guard: ignores further clicks for 600ms
                    it.itemView.setOnClickListener { view ->
                        if (!view.isEnabled) return@setOnClickListener
                        view.isEnabled = false
                        Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 600)
                        // position is the one captured at bind time and is used for both the
                        // analytics rank and the listener call.
                        sendSelectPromotionEvent(shop, position)
                        listener?.shopClicked(
                            shop,
                            type,
                            position,
                            section.title,
                            section.slug
                        )
                    }
                    it.update(
                        shop,
                        position = position,
                        adapterSectionType = section.type,
                        isHorizontal = false
                    )
                    it.itemView.requestLayout()
                }
                is CtaViewHolder -> {
                    // The background tint and text colour both follow the neutral scheme's accent
                    // colour.
                    it.container?.setBackgroundTint(neutralScheme.basicAccent.intColor)
                    it.showAllText?.setTextColor(neutralScheme.basicAccent.intColor)
                    (it.showAllText)?.text = section.buttonTitle.let { buttonTitle ->
                        if (buttonTitle.isEmpty()) {
                            // An empty button title falls back to the localized "see all stores"
                            // string.
                            MR.strings.see_all_stores.getStringRes()
                        } else {
                            buttonTitle
                        }
                    }
                    it.itemView.setOnClickListener { view ->
                        if (!view.isEnabled) return@setOnClickListener
                        // Uses the same 600 ms re-enable guard as the shop cells.
                        view.isEnabled = false
                        Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 600)
                        // The filter takes precedence. Otherwise the action string is sent, or an
                        // empty string when it is null.
                        if (section.filter != null)
                            listener?.showAllFilteredShops(section.filter)
                        else
                            listener?.showAllFilteredShops(section.generalActionModel?.action.orEmpty())
                        // The click source is derived from the section.
                        FirebaseUtilities.logEvent("generic_click_more",
                            "source" to FirebaseUtilities.AccentureSource.getSource(section)
                        )
                    }
                }
            }
        }
    }

    /**
     * Any view type other than VIEW_TYPE_SHOP produces a CTA holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = let {
        when (viewType) {
            VIEW_TYPE_SHOP -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.box_shop_cell_vertical, parent, false)
                ShopCellViewHolder(view, false)
            }
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_redirection_cta_item, parent, false)
                CtaViewHolder(view)
            }
        }
    }

    /**
     * Views are looked up once when the holder is created. The as? casts leave a field null if its
     * view is missing or of another type, and the binding code then skips it through safe calls.
     */
    class CtaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val container: ConstraintLayout? = view.findViewById<View>(R.id.listRedirectionShowAllBg) as? ConstraintLayout
        val showAllText: TextView? = view.findViewById<View>(R.id.listRedirectionShowAll) as? TextView

    }

}
