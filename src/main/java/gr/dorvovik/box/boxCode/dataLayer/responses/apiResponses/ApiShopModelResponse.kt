/*
 * Pairs a required shop with an optional notification alert, and only the alert may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiNotificationAlertResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiShopModel

data class ApiShopModelResponse (
    val shop: ApiShopModel,
    val notificationAlert: ApiNotificationAlertResponse?
)
