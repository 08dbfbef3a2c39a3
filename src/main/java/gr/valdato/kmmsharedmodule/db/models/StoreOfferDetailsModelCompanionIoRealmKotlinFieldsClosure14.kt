/*
 * Wraps the extraIngredientsHavePercentageDiscount flag of StoreOfferDetailsModel as a mutable
 * property reference that reads and writes it on a given model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure14 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java,
    "extraIngredientsHavePercentageDiscount",
    "getExtraIngredientsHavePercentageDiscount()Z",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as StoreOfferDetailsModel).extraIngredientsHavePercentageDiscount

    /**
     * The value is cast to a non-null Boolean, so passing null throws rather than clearing the
     * flag.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).extraIngredientsHavePercentageDiscount = value as Boolean
    }
}
