/*
 * Feeds a horizontal RecyclerView with shop cards, followed by one extra "see all" cell when the
 * section allows it. getItemCount adds that cell after the shops, and getItemViewType gives it
 * type 1. onCreateViewHolder builds a DetailedShopViewHolder for type 0 and a CtaViewHolder for
 * any other type. Binding a shop sends a promotion impression, and tapping it calls the listener
 * and sends a select-promotion event, both on the IO thread. The CTA cell opens the full list
 * through the listener and logs a click event.
 */
package gr.dorvovik.box.boxCode.adapters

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
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.DetailedShopViewHolder
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

class MyBoxShopDetailedHorizontalAdapter(
    private var shops: ArrayList<ShopCellViewModel>,
    val listener: MyBoxHeaderAdapterListener?,
    private val type: KmmMyBoxSectionType,
    val section: SectionModel,
    private val shouldShowCTA: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CtaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The safe casts give null if the inflated layout lacks the view or it has another type,
         * so binding reaches these fields only through safe calls.
         */
        val container: ConstraintLayout? = itemView.findViewById<View>(R.id.listShowAllLargeBg) as? ConstraintLayout
        val showAllText: TextView? = itemView.findViewById<View>(R.id.listRedirectionShowAllLarge) as? TextView
    }

    companion object

    /**
     * Nothing is sent for a null shop. The category lookup runs inside the IO block, and the model
     * gets the fixed "homepage" source, the constant 1 and the item position as text.
     */
    private fun sendShopSelectPromotionEvent(
        shop: ShopCellViewModel?,
        slug: String,
        position: Int
    ) {
        if (shop != null) {
            runOnIOThreadWithLogger {
                val (mainCategory, secondCategory) = shop.getMainAndSecondCategory()
                ECommerceLogger.sendSelectPromotionEvent(
                    ECommerceLogger.AnalyticsShopModel(
                        ECommerceLogger.AnalyticsShopViewModel(shop, mainCategory, secondCategory),
                        "homepage",
                        null,
                        1,
                        slug,
                        position.toString()
                    ), "homepage"
                )
            }
        }
    }

    /**
     * Unlike the select event, this passes the position as the numeric argument, wrapped in a
     * one-element list. It is called on every bind, so a shop that scrolls back into view is
     * reported again.
     */
    private fun sendViewPromotionEvent(
        shop: ShopCellViewModel?,
        slug: String,
        position: Int
    ) {
        if (shop != null) {
            runOnIOThreadWithLogger {
                val (mainCategory, secondCategory) = shop.getMainAndSecondCategory()
                ECommerceLogger.sendPromotionImpressions(
                    arrayListOf(
                        ECommerceLogger.AnalyticsShopModel(
                            ECommerceLogger.AnalyticsShopViewModel(shop, mainCategory, secondCategory),
                            "homepage",
                            null,
                            position,
                            slug
                        )
                    ), "homepage"
                )
            }
        }
    }

    /**
     * The CTA needs the flag plus a usable filter or action. A filter wins over the action: it
     * counts if any quick filter slug or id resolves in QuickFiltersDatabase, or else if
     * cuisineIds is non-empty. For example, quickFilters ["x"] with no database match and no
     * cuisine ids gives false. With no filter, an empty action string also gives false.
     * getItemCount calls this on every invocation, so the database lookups repeat.
     */
    private fun shouldShowAllSection(): Boolean {
        if (section.filter == null && section.generalActionModel?.action == null) {
            return false
        }
        if (shouldShowCTA) {
            if (section.filter != null) {
                val filter = section.filter
                if (!filter?.quickFilters.isNullOrEmpty()
                    && filter?.quickFilters?.any { QuickFiltersDatabase.getBySlugOrId(it) != null } == true
                ) {
                    return true
                }
                return !filter?.cuisineIds.isNullOrEmpty()
            }
            return !section.generalActionModel?.action.isNullOrEmpty()
        }
        return false
    }

    override fun getItemCount(): Int {
        return if (shouldShowAllSection()) {
            shops.size + 1
        } else {
            shops.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position shops.size only exists when getItemCount added the CTA cell, so every other
            // position is a shop.
            shops.size -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DetailedShopViewHolder) {
            // If a position falls outside the list, the bind is skipped silently.
            val shop = shops.getOrNull(position) ?: return

            holder.update(shop, false) {
                listener?.shopClicked(shop, type, null, null, section.slug)
                sendShopSelectPromotionEvent(shop, section.slug, position)
            }

            holder.itemView.requestLayout()
            sendViewPromotionEvent(shop, section.slug, position)
        } else if (holder is CtaViewHolder) {
            holder.container?.setBackgroundTint(neutralScheme.basicAccent.intColor)

            holder.showAllText?.run {
                setTextColor(
                    neutralScheme.basicAccent.intColor
                )
            }
            // An empty button title falls back to the localized "see all stores" string.
            holder.showAllText?.text = section.buttonTitle.ifEmpty {
                getStringRes(MR.strings.see_all_stores)
            }
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Ignores repeated taps until the view is re-enabled after 600 ms
                    if (!holder.itemView.isEnabled) return
                    // The early return above means this saved value is true, so the delayed post
                    // re-enables the view after 600 ms.
                    val enabled = holder.itemView?.isEnabled ?: true
                    holder.itemView?.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        holder.itemView?.isEnabled = enabled
                    }, 600)

                    // A filter takes precedence. Otherwise the action is passed, with a null
                    // action becoming an empty string.
                    if (section.filter != null) {
                        listener?.showAllFilteredShops(section.filter)
                    } else {
                        listener?.showAllFilteredShops(section.generalActionModel?.action.orEmpty())
                    }

                    runOnIOThread {
                        FirebaseUtilities.logEvent(
                            "generic_click_more",
                            "source" to FirebaseUtilities.AccentureSource.getSource(section)
                        )
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 0 builds a shop holder. Type 1 and any other value inflate the CTA
        // layout.
        val holder = when (viewType) {
            0 ->
                ComposeViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                    DetailedShopViewHolder(this)
                }
            else ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_redirection_large_cta_item, parent, false).run {
                        CtaViewHolder(this)
                    }
        }
        return holder
    }
}
