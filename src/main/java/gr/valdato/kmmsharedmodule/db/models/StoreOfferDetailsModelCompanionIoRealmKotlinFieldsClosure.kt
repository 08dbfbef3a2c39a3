/*
 * Wraps the _id string of StoreOfferDetailsModel as a mutable property reference, so callers can
 * read and write it on any model instance.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel)._id

    /**
     * The receiver must be a StoreOfferDetailsModel and the value a non-null String, or the cast
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel)._id = value as String
    }
}
