package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

/**
 * API Response containing shops, location and notification alert.
 */
data class ApiShopsResponse(
    val shops: List<ApiShopModel>?, 
    val location: ApiLocationResponse? = null, 
    val notificationAlert: ApiNotificationAlertResponse? = null)
