/*
 * Carries everything a shop screen needs. ShopActivity reads it as a sticky EventBus event, looks
 * the shop up by shopCellViewModel's id and passes most of the other fields on to
 * ShopViewFragment.
 */
package gr.dorvovik.box.boxCode.activities

import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel

data class ShopInputModel (var shopCellViewModel: ShopCellViewModel,
                           var previousFriendlyId: String?,
                           var categoryId: String?,
                           var productId: String?,
                           var offerId: String?,
                           var shopAnalyticsModel: ECommerceLogger.AnalyticsShopModel?,
                           var hasValidAddress: Boolean,
                           var segment: String?,
                           val isFromSearch: Boolean,
                           var msisdn: String?,
                           var synergies: ArrayList<String>?,
                           var couponCodes: ArrayList<String>?,
                           var latitude: Double?,
                           var longitude: Double?,
                           val viewScreen: Screen){
    /**
     * Selects which part of the shop screen opens. Because viewScreen is non-null, ShopActivity's
     * MENU fallback applies only when no input was posted.
     */
    enum class Screen{
        MENU,
        REVIEWS,
        DETAILS
    }
}
