/*
 * Describes a serializable payment card with a default for every property, and maps free-text
 * brand names to a fixed set of brand values.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, KmmCard() alone builds a card with empty strings and false
 * flags.
 */
@Serializable
data class KmmCard(
    val brand: String = "",
    val pan: String = "",
    val token: String = "",
    val isExpired: Boolean = false,
    val expirationDate: String = "",
    val cardDetailsAddedByBox: CardDetailsModel = CardDetailsModel(),
    val isMainCard: Boolean = false
) {

    enum class BrandEnum {
        Visa,
        MasterCard,
        Maestro,
        Diners,
        Other
    }

    companion object{
        /**
         * Matching ignores case, because each branch lowercases with Locale.ROOT before the
         * substring check; a null, empty or unmatched brand returns Other.
         */
        fun getBrandEnum(brand: String?): BrandEnum {

            // Branches are tried in order, so "Visa MasterCard" yields Visa.
            return when {
                brand?.lowercase(Locale.ROOT)?.contains("visa") == true -> {
                    BrandEnum.Visa
                }
                brand?.lowercase(Locale.ROOT)?.contains("mastercard") == true -> {
                    BrandEnum.MasterCard
                }
                brand?.lowercase(Locale.ROOT)?.contains("diners") == true -> {
                    BrandEnum.Diners
                }
                brand?.lowercase(Locale.ROOT)?.contains("maestro") == true -> {
                    BrandEnum.Maestro
                }
                else -> {
                    BrandEnum.Other
                }
            }
        }
    }
}
