/*
 * Wraps the collectionType integer of StoreOfferDetailsModel as a mutable property reference that
 * reads and writes it on a given model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StoreOfferDetailsModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    StoreOfferDetailsModel::class.java, "collectionType", "getCollectionType()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as StoreOfferDetailsModel).collectionType

    /**
     * Any Number is narrowed with toInt, so 7L stores 7 and -2.5 truncates toward zero to -2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StoreOfferDetailsModel).collectionType = (value as Number).toInt()
    }
}
