package gr.valdato.kmmsharedmodule.base.communication.models

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmResourceModel

/**
 * The two lists have no defaults, so callers must always supply them; only the titles may be
 * omitted.
 */
data class KmmGDPRConsent(
    val titleText: KmmResourceModel? = null,
    val descriptionText: KmmResourceModel? = null,
    val infoBlocks: ArrayList<KmmGDPRConsentInfoBlock>,
    val reminders: ArrayList<KmmGDPRReminder>
)
