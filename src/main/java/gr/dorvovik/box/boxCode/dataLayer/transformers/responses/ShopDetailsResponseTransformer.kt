/*
 * Converts the shop API response into ShopDetails: the shop goes through ShopModelTransformer, the
 * timeslots are carried over and then rewritten as millisecond timestamps, and a notification
 * alert is built from the response's alert and passed through getIf.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiShopModelResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ShopDetails
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ShopModelTransformer
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.toTimestampInMillis

object ShopDetailsResponseTransformer {
    fun transform(apiResponse: ApiShopModelResponse): ShopDetails {
        val shopDetails = ShopDetails(

            shop = ShopModelTransformer.transform(apiResponse.shop),
            timeslots = apiResponse.shop.timeslots,
            notificationAlert = apiResponse.notificationAlert?.let {
                // A missing message becomes an empty string before the getIf check tests it with
                // isNotNullOrEmpty.
                NotificationAlert(title = it.title, message = it.message.orEmpty()).getIf { alert ->
                    alert?.message.isNotNullOrEmpty()
                }
            }
        )
        // map is used only for its side effect: each timeslot object has its start and end
        // rewritten in place through toTimestampInMillis, and the list that map returns is
        // discarded; a null timeslots list skips this step.
        shopDetails.timeslots?.map {
            it.timeSlotEnd = it.timeSlotEnd.toTimestampInMillis()
            it.timeSlotStart = it.timeSlotStart.toTimestampInMillis()
        }
        return shopDetails
    }
}
