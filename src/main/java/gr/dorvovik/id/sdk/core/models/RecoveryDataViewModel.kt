/*
 * Works out what the recovery-data screen may offer and where a code goes. It uses the account
 * values given at construction plus two choices the screen sets later. Every derived value is
 * recomputed on each read, so setting confirmCurrent or newRecoveryData changes the next read of
 * dataForVerification. For example, with confirmCurrent true and currentAlternativeData empty,
 * dataForVerification falls back to email.
 */
package gr.dorvovik.id.sdk.core.models

import gr.dorvovik.id.sdk.core.util.PhoneUtils

/**
 * State of the recovery-data screen: the account's e-mail and username, the recovery contact it
 * already has (currentAlternativeData) and whether that is verified, and what the user chose: to
 * confirm the current contact (confirmCurrent) or to add a new one (newRecoveryData).
 */
class RecoveryDataViewModel(
    val skippable: Boolean?,
    val email: String?,
    val username: String?,
    private val currentAlternativeData: String?,
    private val verified: Boolean?,
) {
    /**
     * Starts false, so dataForVerification returns newRecoveryData until this is set to true.
     */
    var confirmCurrent: Boolean = false
    /**
     * Null until the user enters one. While confirmCurrent is false it is returned as is, even
     * when null.
     */
    var newRecoveryData: String? = null

    /** The recovery contact the account has now. */
    val verifiedData: String?
        get() = currentAlternativeData

    /** The account's mobile number when its username is one. */
    val msisdn: String?
        get() = if (PhoneUtils.isMobilePhone(username)) username else currentAlternativeData

    /** What a code is sent to: the current contact when confirming it, else the new one. */
    val dataForVerification: String?
        get() = if (confirmCurrent) currentAlternativeData?.takeIf { it.isNotEmpty() } ?: email else newRecoveryData

    /** No recovery contact yet, but a registration e-mail that can become one. */
    fun canConfirmRegistrationEmail(): Boolean = currentAlternativeData.isNullOrEmpty() && !email.isNullOrEmpty()

    /** There is a contact (current or the registration e-mail) the user can confirm. */
    fun canConfirmData(): Boolean = !currentAlternativeData.isNullOrEmpty() || canConfirmRegistrationEmail()

    /**
     * True only when all three conditions hold, for example confirmCurrent true, verified true and
     * a non-empty current contact. A null verified counts as false.
     */
    fun confirmCurrentDataAndIsVerified(): Boolean =
        confirmCurrent && verified == true && !currentAlternativeData.isNullOrEmpty()

    /** The explanation is shown while the current contact is not verified. */
    fun shouldShowInformativeText(): Boolean = verified != true
}
