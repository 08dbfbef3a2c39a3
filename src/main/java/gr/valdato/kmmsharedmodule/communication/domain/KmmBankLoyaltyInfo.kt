/*
 * Bundles a bank card's details with loyalty display data into one serializable model, with alert
 * and checkout styling in nested classes.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import kotlinx.serialization.Serializable

/**
 * None of the five properties has a default, so decoding fails if any key is missing.
 */
@Serializable
data class KmmBankLoyaltyInfo(
    val cardDetailsModel: CardDetailsModel,
    val loyaltyName: String,
    val verificationAlertInfo: VerificationAlertInfo,
    val checkoutInfo: CheckoutInfo,
    val businessVertical: String
) {
    /**
     * Not a data class, so instances compare by identity; missing fields decode to empty strings
     * or null.
     */
    @Serializable
    class VerificationAlertInfo(
        val contentColor: String = "",
        val title: KmmResourceModel? = null,
        val description: KmmResourceModel? = null,
        val backgroundColor: String = "",
        val image: KmmResourceModel? = null,
    )


    /**
     * Every field defaults to null, so an empty object decodes.
     */
    @Serializable
    data class CheckoutInfo(
        val smallLogo: KmmResourceModel? = null,
        val bigLogo: KmmResourceModel? = null,
        val pointsImage: KmmResourceModel? = null
    )
}
