/*
 * Wraps the isPlusOne flag of StoreOfferDetailsModel as a mutable property reference, and its
 * signature uses the getter name isPlusOne()Z.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure15 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "isPlusOne", "isPlusOne()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).isPlusOne

    /**
     * The value is cast to a non-null Boolean, so null throws rather than clearing the flag.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).isPlusOne = value as Boolean
    }
}
