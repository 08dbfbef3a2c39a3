/*
 * Binds a horizontal row of shops into a Compose view and reports analytics for it. update picks
 * one of two composable closures by the section's shop view type. For non-detailed sections with
 * at least one shop, it also logs promotion impressions. The closures receive this holder, so its
 * internal methods are the hooks they can call to log info-button and promotion-selection events,
 * all under the "homepage" slot.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger.AnalyticsShopModel
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger.AnalyticsShopViewModel
import gr.dorvovik.box.boxCode.helpers.EcommerceHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities.ParameterNames
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.db.models.ShopViewTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType
import timber.log.Timber

class MainHorizontalShopViewHolder(private val binding: ComposeViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Logs a click_info Firebase event. The section slug is used as both creative name and
     * promotion id, and the title as promotion name.
     */
    internal fun sendFirebaseEventForInfoButton(section: SimpleSection) {
        runOnIOThread {
            val params = Bundle()
            params.putString(ParameterNames.creative_name, section.slug)
            params.putString(ParameterNames.creative_slot, "homepage")
            params.putString(ParameterNames.promotion_id, section.slug)
            params.putString(ParameterNames.promotion_name, section.title)
            FirebaseUtilities.logEventWithParams("click_info", params)
        }
    }


    /**
     * The adapter position is zero-based and is shifted by one, so the first shop (position 0) is
     * reported as index 1. The creative name is derived from the section by
     * EcommerceHelper.getCreativeName.
     */
    internal fun sendSelectPromotionEvent(
        shop: ShopCellViewModel,
        position: Int,
        section: SimpleSection,
    ) {
        runOnIOThreadWithLogger {
            val (mainCategory, secondCategory) = shop.getMainAndSecondCategory()
            val shopViewModel = AnalyticsShopViewModel(
                shop,
                mainCategory,
                secondCategory)

            val shopModel = AnalyticsShopModel(
                shopViewModel,
                "homepage",
                null,
                position + 1,
                EcommerceHelper.getCreativeName(section))

            ECommerceLogger.sendSelectPromotionEvent(
                shopModel,
                "homepage"
            )
        }
    }
    /**
     * Unlike sendSelectPromotionEvent, the index is fixed at 1 and the given slug replaces the
     * section's creative name. The unshifted position is passed as text, so position 3 becomes
     * "3". A null shop sends nothing.
     */
    internal fun sendShopSelectPromotionEvent(
        shop: ShopCellViewModel?,
        slug: String,
        position: Int
    ) {
        shop?.let {
            runOnIOThreadWithLogger {
                val (mainCategory, secondCategory) = it.getMainAndSecondCategory()
                val shopViewModel = AnalyticsShopViewModel(
                    it,
                    mainCategory,
                    secondCategory)

                val shopModel = AnalyticsShopModel(
                    shopViewModel,
                    "homepage",
                    null,
                    1,
                    slug,
                    "$position")

                ECommerceLogger.sendSelectPromotionEvent(
                    shopModel,
                    "homepage"
                )
            }
        }
    }


    /**
     * Builds one model per shop, numbered from 1 in list order (shops at 0, 1, 2 become 1, 2, 3),
     * and sends them all in a single impressions call.
     */
    private fun sendViewImpressions(data: List<ShopCellViewModel>, section: SimpleSection) {
        try {
            runOnIOThreadWithLogger {
                val models = arrayListOf<AnalyticsShopModel>()

                data.forEachIndexed { index, shop ->
                    val (mainCategory, secondCategory) = shop.getMainAndSecondCategory()
                    val shopViewModel = AnalyticsShopViewModel(
                        shop,
                        mainCategory,
                        secondCategory)

                    val shopModel = AnalyticsShopModel(
                        shopViewModel,
                        "homepage",
                        null,
                        index+1,
                        EcommerceHelper.getCreativeName(section))

                    models.add(shopModel)
                }

                ECommerceLogger.sendPromotionImpressions(
                    models,
                    "homepage"
                )
            }
        } catch (e: Exception) {
            // An exception reaching this catch is only logged, so it does not propagate out of
            // update.
            Timber.e(e)
        }
    }

    /**
     * Each call replaces the Compose content through setContent. For non-detailed sections, every
     * call sends impressions again, so rebinding the same section logs them again.
     */
    fun update(
        section: SimpleSection,
        data: List<ShopCellViewModel>,
        listener: MyBoxHeaderAdapterListener?,
        type: KmmMyBoxSectionType,
        shouldShowCTA: Boolean
    ) {

        if (ShopViewTypeEnum.getSectionShopViewTypeEnum(section.shopViewType) == ShopViewTypeEnum.DETAILED) {
            // Detailed sections send no view impressions from here
            binding.composeView2.setContent(
                { MainHorizontalShopViewHolderUpdateClosure(section, listener, this, data, shouldShowCTA, type)() }
            )
        } else {
            binding.composeView2.setContent(
                { MainHorizontalShopViewHolderUpdateClosure2(section, listener, this, data, shouldShowCTA, type)() }
            )
            // An empty row skips the impressions call entirely.
            if (data.isNotEmpty()){
                sendViewImpressions(data = data, section = section)
            }
        }



    }
}
