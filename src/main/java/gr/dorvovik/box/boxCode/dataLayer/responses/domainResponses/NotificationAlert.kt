/*
 * Pairs a required alert message with a title that may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

data class NotificationAlert(
    val title: String?,
    val message: String
)
