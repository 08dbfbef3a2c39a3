/*
 * Wraps the isSynergy flag of StoreOfferDetailsModel as a mutable property reference, and its
 * signature names the getter isSynergy()Z without a get prefix.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "isSynergy", "isSynergy()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).isSynergy

    /**
     * The value is cast to a non-null Boolean, so null throws rather than clearing the flag.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).isSynergy = value as Boolean
    }
}
