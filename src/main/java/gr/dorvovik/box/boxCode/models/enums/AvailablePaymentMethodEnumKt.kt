/*
 * Extension functions that pick drawables for the shared-module payment types KmmPaymentMethod,
 * KmmAvailablePaymentMethodEnum and KmmCard, in the same way AvailablePaymentMethodEnum does. A
 * saved card's icon comes from its brand, and the other variants use fixed icons.
 */
package gr.dorvovik.box.boxCode.models.enums

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.utils.enums.KmmAvailablePaymentMethodEnum

/**
 * Returns false only for CreditCard, whose icon is a brand logo from KmmCard.getImageDrawable;
 * every other variant uses a plain icon and returns true.
 */
fun KmmPaymentMethod.applyTintInImage(): Boolean {
    return when (this) {
        is KmmPaymentMethod.Cash -> true
        is KmmPaymentMethod.CreditCard -> false
        KmmPaymentMethod.NewCardWithoutSave -> true
        KmmPaymentMethod.NewCardWithSave -> true
        KmmPaymentMethod.Unknown -> true
    }
}

/**
 * Only CARD gets the credit card icon; any other value falls back to the cash icon.
 */
fun KmmAvailablePaymentMethodEnum.getImage(): Int {
    return when (this) {
        KmmAvailablePaymentMethodEnum.CARD -> R.drawable.ic_credit_card
        else -> {
            R.drawable.ic_cash
        }
    }
}

fun KmmPaymentMethod.getImageDrawable(): Int {
    return when (this) {
        is KmmPaymentMethod.Cash -> R.drawable.ic_cash
        is KmmPaymentMethod.CreditCard -> this.card.getImageDrawable()
        KmmPaymentMethod.NewCardWithoutSave -> R.drawable.card
        KmmPaymentMethod.NewCardWithSave -> R.drawable.card
        KmmPaymentMethod.Unknown -> R.drawable.ic_cash
    }
}

/**
 * KmmCard.getBrandEnum first converts the raw brand string; brands other than the four listed fall
 * back to the generic card drawable.
 */
fun KmmCard.getImageDrawable(): Int {
    return when (KmmCard.getBrandEnum(this.brand)) {
        KmmCard.BrandEnum.MasterCard -> R.drawable.ic_mastercard
        KmmCard.BrandEnum.Maestro -> R.drawable.maestro_icon
        KmmCard.BrandEnum.Visa -> R.drawable.ic_visa
        KmmCard.BrandEnum.Diners -> R.drawable.diners_club_icon
        else -> R.drawable.card
    }
}
