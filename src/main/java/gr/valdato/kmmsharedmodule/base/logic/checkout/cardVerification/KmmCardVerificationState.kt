/*
 * Card-verification screen state extending BaseState; every property has a default, so it can be
 * built empty and adjusted with copy.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.cardVerification

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

data class KmmCardVerificationState(
    val backgroundColor: String = "",
    val contentColor: String = "",
    val image: KmmImage? = null,
    val title: String = "",
    val description: String = "",
    val ctaVerifyTitle: String = MR.strings.confirm_data.getStringRes(),
    val ctaLaterTitle: String = MR.strings.later.getStringRes(),
    override var uuid: String = ""
) : BaseState()
