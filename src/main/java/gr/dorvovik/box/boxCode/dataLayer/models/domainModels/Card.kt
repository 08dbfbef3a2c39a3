/*
 * Models a saved payment card: the brand string is matched to a brand enum that picks the icon,
 * and the pan supplies the displayed last digits.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import androidx.annotation.DrawableRes
import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import java.util.Locale

class Card {
    enum class BrandEnum {
        Visa,
        MasterCard,
        Maestro,
        Diners,
        Other
    }

    var token: String? = null
    var brand: String? = null
    var pan: String? = null
    var cardDetailsAddedByBox: CardDetailsModel = CardDetailsModel()

    companion object {
        const val LAST_DIGITS_LENGTH = 4

        // Matching is a case-insensitive substring search in the order shown, so a null or unknown
        // brand gives Other; for example "MASTERCARD DEBIT" gives MasterCard.
        fun getBrandEnum(brandStr: String?): BrandEnum{
            return when{
                brandStr?.lowercase(Locale.ENGLISH)?.contains("visa") == true -> BrandEnum.Visa
                brandStr?.lowercase(Locale.ENGLISH)?.contains("mastercard") == true -> BrandEnum.MasterCard
                brandStr?.lowercase(Locale.ENGLISH)?.contains("diners") == true -> BrandEnum.Diners
                brandStr?.lowercase(Locale.ENGLISH)?.contains("maestro") == true -> BrandEnum.Maestro
                else -> BrandEnum.Other
            }
        }
    }

    @get:DrawableRes
    val image: Int
        get() =
            when(getBrandEnum(brand)){
                BrandEnum.Visa -> R.drawable.ic_visa
                BrandEnum.MasterCard -> R.drawable.ic_mastercard
                BrandEnum.Maestro -> R.drawable.maestro_icon
                BrandEnum.Diners -> R.drawable.diners_club_icon
                else -> R.drawable.card
            }

    /**
     * A pan shorter than four characters is returned whole, and a null pan gives an empty string.
     */
    val lastFourDigits: String get() = pan?.takeLast(LAST_DIGITS_LENGTH) ?: ""
}
