/*
 * Combines optional title and description resources with required, mutable lists of info blocks
 * and reminders.
 */
package gr.valdato.kmmsharedmodule.communication.models

import gr.valdato.kmmsharedmodule.communication.domain.KmmResourceModel

data class KmmGDPRConsent(
    val titleText: KmmResourceModel? = null,
    val descriptionText: KmmResourceModel? = null,
    val infoBlocks: ArrayList<KmmGDPRConsentInfoBlock>,
    val reminders: ArrayList<KmmGDPRReminder>
)
