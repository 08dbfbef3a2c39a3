/*
 * Extension properties that read a MoEngage inbox message's receivedTime: the first as a Joda
 * DateTime, the second as a string formatted by KmmLocalizationManager from the first.
 */
package gr.dorvovik.box.boxCode.moEngage

import com.moengage.inbox.core.model.InboxMessage

import gr.dorvovik.box.boxCode.utils.getDateStringFromFormat
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager

import org.joda.time.DateTime

/**
 * Parses receivedTime with the given pattern through getDateStringFromFormat. Any exception yields
 * the current time, so the value is never missing but may not be the real receipt time.
 */
val InboxMessage.dateReceived: DateTime
    get() {
        return try {
            getDateStringFromFormat(this.receivedTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } catch (e: Exception) {
            DateTime.now()
        }
    }

val InboxMessage.dateReceivedByFormat: String
    get() {
        // Each read parses again, so after a failed parse every call formats a fresh current time.
        return KmmLocalizationManager.formatDateDayddMMyyyy(this.dateReceived.millis)
    }
