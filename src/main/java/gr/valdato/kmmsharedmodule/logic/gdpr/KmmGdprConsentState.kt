/*
 * Holds what the consent screen shows: title, description, info blocks and button labels, with the
 * reminders kept private.
 */
package gr.valdato.kmmsharedmodule.logic.gdpr

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRConsentInfoBlock
import gr.valdato.kmmsharedmodule.communication.models.KmmGDPRReminder
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.util.ArrayList

/**
 * The three button titles default to string resources that are resolved when each instance is
 * built, so callers need to pass only the content. uuid defaults to empty, overrides BaseState and
 * is the only mutable field.
 */
data class KmmGdprConsentState(
    val titleText: String,
    val descriptionText: String,
    val infoBlocks: ArrayList<KmmGDPRConsentInfoBlock>,
    private val reminders: ArrayList<KmmGDPRReminder>,
    val primaryCTATitle: String = getStringRes(MR.strings.yes_i_want),
    val secondaryCTATitle: String = getStringRes(MR.strings.no_i_do_not_want),
    val learnMoreCTATitle: String = getStringRes(MR.strings.see_in_detail),
    override var uuid: String = "",
) : BaseState()
