package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.ShopModel

/**
 * The shops around a location, with the alert to show over their list and the area they belong to.
 */
class GetShopsResponse(
    val shops: ArrayList<ShopModel>,
    val notificationAlert: NotificationAlert?,
    val location: ShopsLocations?
)
