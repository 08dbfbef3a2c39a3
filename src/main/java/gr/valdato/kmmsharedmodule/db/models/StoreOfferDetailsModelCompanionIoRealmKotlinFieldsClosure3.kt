/*
 * Wraps the specialOfferType string of StoreOfferDetailsModel as a mutable property reference that
 * reads and writes it on a given model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "specialOfferType", "getSpecialOfferType()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).specialOfferType

    /**
     * A null value or a value that is not a String fails the cast and throws instead of being
     * stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).specialOfferType = value as String
    }
}
