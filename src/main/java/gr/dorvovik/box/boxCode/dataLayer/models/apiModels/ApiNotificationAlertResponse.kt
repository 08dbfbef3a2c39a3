/*
 * Carries a notification's title and message text, either of which may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiNotificationAlertResponse(
    val title: String?,
    val message: String?
)
