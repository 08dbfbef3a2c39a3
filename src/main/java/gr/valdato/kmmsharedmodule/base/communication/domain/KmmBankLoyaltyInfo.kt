/*
 * Bundles a card's details with loyalty display data (name, verification alert, checkout images,
 * business vertical) into one kotlinx-serializable value that encodes its nested types inline.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.db.models.CardDetailsModel
import kotlinx.serialization.Serializable

@Serializable
data class KmmBankLoyaltyInfo(
    val cardDetailsModel: CardDetailsModel,
    val loyaltyName: String,
    val verificationAlertInfo: VerificationAlertInfo,
    val checkoutInfo: CheckoutInfo,
    val businessVertical: String
) {
    /**
     * Each field has a default, so input lacking any field still decodes; being a plain class, it
     * compares by identity.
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
     * Absent images decode to null.
     */
    @Serializable
    data class CheckoutInfo(
        val smallLogo: KmmResourceModel? = null,
        val bigLogo: KmmResourceModel? = null,
        val pointsImage: KmmResourceModel? = null,
    )
}
