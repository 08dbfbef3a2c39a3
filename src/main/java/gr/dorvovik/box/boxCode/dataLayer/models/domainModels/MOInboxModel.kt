package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.actions.NavigationAction
import com.moengage.inbox.core.model.enums.NavigationType
import gr.dorvovik.box.boxCode.moEngage.dateReceivedByFormat

class MOInboxModel(val inboxMessage: InboxMessage) {

    var payload : HashMap<String, String>? = null
        private set
    var deepLink: String? = null
        private set

    init {
        // Each value is taken as text, as NotificationsManager.shouldSave reads it (optString), so
        // a numeric promoId or squareImage arrives as its digits, not as a Double; a null value
        // is left out, so it still reads as absent.
        val jsonPayload = inboxMessage.payload
        payload = jsonPayload.keys().asSequence().filterNot(jsonPayload::isNull)
            .associateWithTo(HashMap<String, String>()) { jsonPayload.optString(it) }

         //deep link here
        val deepLinkAction = inboxMessage.action.find {
            it is NavigationAction &&
                    it.navigationType == NavigationType.DEEP_LINK
        } as? NavigationAction
        deepLink = deepLinkAction?.value

    }



    /**
     * Read through to inboxMessage on each access, so they reflect its current state.
     */
    val id get() = inboxMessage.id.toString()
    val notificationTitle get() = inboxMessage.textContent.title
    val notificationBody get() = inboxMessage.textContent.message
    val receivedDate get() = inboxMessage.dateReceivedByFormat
    val isRead get() = inboxMessage.isClicked
    val campaignID get() = inboxMessage.campaignId
}
