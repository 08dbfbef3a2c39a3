/*
 * Mutable property reference to the Int property collectionType of ProductOrderModel, with get and
 * set taking an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderModelCompanionIoRealmKotlinFieldsClosure32 :
    MutablePropertyReference1Impl(ProductOrderModel::class.java, "collectionType", "getCollectionType()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderModel).collectionType

    /**
     * Any Number is narrowed with toInt, so 7L becomes 7 and 2.9 becomes 2. A null value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderModel).collectionType = (value as Number).toInt()
    }
}
