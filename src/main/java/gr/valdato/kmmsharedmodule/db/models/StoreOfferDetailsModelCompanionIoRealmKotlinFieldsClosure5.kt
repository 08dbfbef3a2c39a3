/*
 * Wraps the company string of StoreOfferDetailsModel as a mutable property reference that reads
 * and writes it on a given model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "company", "getCompany()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).company

    /**
     * A null value or a value that is not a String fails the cast and throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).company = value as String
    }
}
