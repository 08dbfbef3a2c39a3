/*
 * Immutable screen data for GDPR consent, with texts, info blocks, reminders and button titles,
 * extending BaseState with a mutable uuid.
 */
package gr.valdato.kmmsharedmodule.base.logic.gdpr

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.communication.models.KmmGDPRConsentInfoBlock
import gr.valdato.kmmsharedmodule.base.communication.models.KmmGDPRReminder
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

import java.util.ArrayList

data class KmmGdprConsentState(
    val titleText: String,
    val descriptionText: String,
    val infoBlocks: ArrayList<KmmGDPRConsentInfoBlock>,
    val reminders: ArrayList<KmmGDPRReminder>,
    val primaryCTATitle: String = getStringRes(MR.strings.yes_i_want),
    val secondaryCTATitle: String = getStringRes(MR.strings.no_i_do_not_want),
    val learnMoreCTATitle: String = getStringRes(MR.strings.see_in_detail),
    override var uuid: String = "",
): BaseState()
