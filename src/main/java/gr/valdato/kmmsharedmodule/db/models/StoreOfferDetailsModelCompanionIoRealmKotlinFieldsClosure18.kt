/*
 * Wraps the nullable isEligibleForMyoBoxaki flag of StoreOfferDetailsModel as a mutable property
 * reference whose getter returns a boxed java.lang.Boolean.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure18 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "isEligibleForMyoBoxaki", "isEligibleForMyoBoxaki()Ljava/lang/Boolean;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).isEligibleForMyoBoxaki

    /**
     * Casting to Boolean? lets null through, which clears the flag, while any value that is not a
     * Boolean throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).isEligibleForMyoBoxaki = value as Boolean?
    }
}
