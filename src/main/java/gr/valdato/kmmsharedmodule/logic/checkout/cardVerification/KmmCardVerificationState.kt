/*
 * Holds what the card verification screen displays: the bank alert's colors, image and texts, plus
 * the verify and later button titles.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.cardVerification

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * Button titles default to localized strings resolved each time an instance is built; all other
 * fields default to empty or null.
 */
data class KmmCardVerificationState(
    // bank alert info
    val backgroundColor: String = "",
    val contentColor: String = "",
    val image: KmmImage? = null,
    val title: String = "",
    val description: String = "",
    val ctaVerifyTitle: String = MR.strings.confirm_data.getStringRes(),
    val ctaLaterTitle: String = MR.strings.later.getStringRes(),

    override var uuid: String = ""
): BaseState()
