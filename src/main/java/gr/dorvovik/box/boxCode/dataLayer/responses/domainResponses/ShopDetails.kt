/*
 * Groups a required shop with optional timeslots and an optional alert, and either optional part
 * may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.valdato.kmmsharedmodule.db.models.ShopModel

import java.util.ArrayList

data class ShopDetails(
    val shop: ShopModel,
    val timeslots: ArrayList<ApiTimeSlot>?,
    val notificationAlert: NotificationAlert?
)
