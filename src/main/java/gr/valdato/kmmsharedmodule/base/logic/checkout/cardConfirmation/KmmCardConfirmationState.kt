/*
 * Holds the card confirmation screen's texts, each resolved through getStringRes when no value is
 * passed, together with a callback that checks day, month and year strings for the call-to-action.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.cardConfirmation

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

/**
 * Default arguments are evaluated on each construction, so a state built without them carries text
 * resolved at that moment, while copy keeps the existing values; ctaValidationFunction defaults to
 * rejecting every input until a real check is supplied.
 */
data class KmmCardConfirmationState(val title: String = getStringRes(MR.strings.verify_sm_card),
                                    val description: String = getStringRes(MR.strings.confirm_data_description),
                                    val ctaTitle: String = getStringRes(MR.strings.continue_button),
                                    val firstFourDigits: String = getStringRes(MR.strings.continue_button),
                                    val lastFourDigits: String = getStringRes(MR.strings.continue_button),
                                    val cardNumberTitle: String = getStringRes(MR.strings.card_number_lower_case),
                                    val dateOfBirthTitle: String = getStringRes(MR.strings.card_date_of_birth),
                                    val expirationDateTitle: String = getStringRes(MR.strings.card_expiration_date),
                                    val ctaValidationFunction: (day: String, month: String, year: String) -> Boolean = { _, _, _ -> false },
                                    override var uuid: String = ""): BaseState()
