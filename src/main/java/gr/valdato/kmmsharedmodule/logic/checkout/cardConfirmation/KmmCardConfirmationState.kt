/*
 * Card confirmation screen state: display texts from shared string resources, plus a
 * three-argument validation function for the call-to-action.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * getStringRes looks up each default text whenever a constructor call omits that argument; the
 * default validator returns false for all inputs, and uuid is the only mutable field.
 */
data class KmmCardConfirmationState(
    val title: String = getStringRes(MR.strings.verify_sm_card),
    val description: String = getStringRes(MR.strings.confirm_data_description),
    val ctaTitle: String = getStringRes(MR.strings.continue_button),
    val firstFourDigits: String = getStringRes(MR.strings.continue_button),
    val lastFourDigits: String = getStringRes(MR.strings.continue_button),
    val cardNumberTitle: String = getStringRes(MR.strings.card_number_lower_case),
    val dateOfBirthTitle: String = getStringRes(MR.strings.card_date_of_birth),
    val expirationDateTitle: String = getStringRes(MR.strings.card_expiration_date),
    val ctaValidationFunction: (String, String, String) -> Boolean = { _, _, _ -> false },
    override var uuid: String = ""
) : BaseState()
