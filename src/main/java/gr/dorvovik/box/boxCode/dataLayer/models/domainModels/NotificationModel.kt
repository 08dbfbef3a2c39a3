/*
 * Flattens an MOInboxModel into display fields for a notification list: title, body, campaign id,
 * read state, date, deep link, and the payload keys promoId, promoSlug and squareImage. A null
 * message yields empty texts, a null id, isUnread false and today's formatted date.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import com.moengage.inbox.core.model.InboxMessage
import gr.valdato.kmmsharedmodule.base.getScaleString
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import org.joda.time.DateTime

class NotificationModel(message: MOInboxModel?) {

    var id: String? = "0"
    var moEngageCampaignId: String? = ""
    var title: String? = ""
    var shortDescription: String? = ""
    var isUnread = true
    var dateReceived = ""
    var promoId : String? = null
    var promoSlug : String? = null
    var inboxMessage : InboxMessage? = null
    var deepLink : String? = null

    var squareImage : String? = null

    init {
        dateReceived = KmmLocalizationManager.formatDateDayddMMyyyy(DateTime.now().millis)

        id = message?.id
        title = message?.notificationTitle ?: ""
        shortDescription = message?.notificationBody ?: ""
        moEngageCampaignId = message?.campaignID ?: ""
        isUnread = message != null && !message.isRead
        dateReceived = message?.receivedDate ?: KmmLocalizationManager.formatDateDayddMMyyyy(DateTime.now().millis)

        promoId = message?.payload?.get("promoId")
        promoSlug = message?.payload?.get("promoSlug")
        inboxMessage = message?.inboxMessage
        deepLink = message?.deepLink
        val pushSquareImage =  message?.payload?.get("squareImage")
        // Only a present squareImage value sets the field, turning a bare name into a PNG URL
        // built from the name, then the suffix from getScaleString, then ".png".
        pushSquareImage?.let { squareImage = getSquareImageUrlString(it) }
    }

    private fun getSquareImageUrlString(imageName: String): String {
        return "https://assets.example/box/promos/" + imageName + getScaleString() + ".png"
    }
}
