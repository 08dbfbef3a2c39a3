/*
 * Holds a serializable card with brand, pan, token and stored card details, all defaulting to
 * empty values; the companion maps the brand text to a fixed enum, and getImage uses that enum to
 * pick an Android placeholder image name.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.db.models.CardDetailsModel
import kotlinx.serialization.Serializable

@Serializable
data class KmmCard(
    val brand: String = "",
    val pan: String = "",
    val token: String = "",
    val cardDetailsAddedByBox: CardDetailsModel = CardDetailsModel(),
) {
    enum class BrandEnum { Visa, MasterCard, Maestro, Diners, Other }
    companion object {
        // Matches the brand name case-insensitively by substring, in this order
        fun getBrandEnum(brand: String?): BrandEnum {
            // A null brand returns Other before any matching.
            val name = brand?.lowercase() ?: return BrandEnum.Other
            return when {
                name.contains("visa") -> BrandEnum.Visa
                // Order decides overlaps: "MasterCard Maestro" contains both names but yields
                // MasterCard because it is checked first.
                name.contains("mastercard") -> BrandEnum.MasterCard
                name.contains("diners") -> BrandEnum.Diners
                name.contains("maestro") -> BrandEnum.Maestro
                else -> BrandEnum.Other
            }
        }
    }
    /**
     * The default empty brand matches nothing, becomes Other, and gets the "card" image.
     */
    fun getImage(): KmmImage = when (getBrandEnum(brand)) {
        BrandEnum.MasterCard -> KmmImage(androidPlaceholder = "ic_mastercard")
        BrandEnum.Maestro -> KmmImage(androidPlaceholder = "maestro")
        BrandEnum.Visa -> KmmImage(androidPlaceholder = "ic_visa")
        BrandEnum.Diners -> KmmImage(androidPlaceholder = "diners_club")
        else -> KmmImage(androidPlaceholder = "card")
    }
}
