/*
 * Wraps the nullable endDate of StoreOfferDetailsModel as a mutable property reference whose
 * getter returns a boxed java.lang.Long.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "endDate", "getEndDate()Ljava/lang/Long;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).endDate

    /**
     * Null clears the date, but unlike the integer setters there is no Number conversion, so a
     * boxed Int such as 5 throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).endDate = value as Long?
    }
}
