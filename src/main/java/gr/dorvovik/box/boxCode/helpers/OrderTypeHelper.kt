/*
 * Builds the localized delivery and takeaway labels. A minute count is appended only when the
 * ShopOrderHelper reports a non-zero time and the shared OrderOptionsSingleton is not set to a
 * scheduled delivery time.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

object OrderTypeHelper {
    fun getDeliveryString(shopOrderHelper: ShopOrderHelper): String {
        // A null and a zero delivery time both count as having no estimate, so the plain label is
        // used for both.
        val noDeliveryTime = shopOrderHelper.getDeliveryTime() == null || shopOrderHelper.getDeliveryTime() == 0
        val isScheduled = OrderOptionsSingleton.sharedInstance.deliveryTime == MyBoxDeliverTime.Scheduled

        return if (noDeliveryTime || isScheduled) {
            getStringRes(MR.strings.delivery)
        } else {
            getStringRes(MR.strings.delivery_in_minutes, shopOrderHelper.getDeliveryTime().toString())
        }
    }

    fun getTakeawayString(shopOrderHelper: ShopOrderHelper): String {
        // supermarkets do not have a takeAwayTime
        val noTakeAwayTime = shopOrderHelper.getTakeAwayTime() == 0 || shopOrderHelper.shop.isSuperMarket
        // For takeaway, a scheduled choice hides the minutes only when the shop's delay data also
        // has a first available timeslot.
        val isScheduled = OrderOptionsSingleton.sharedInstance.deliveryTime == MyBoxDeliverTime.Scheduled &&
                shopOrderHelper.shopDelay?.firstAvailableTimeslot != null

        return if (noTakeAwayTime || isScheduled) {
            getStringRes(MR.strings.take_away)
        } else {
            getStringRes(MR.strings.take_away_in_minutes, shopOrderHelper.getTakeAwayTime().toString())
        }
    }
}
