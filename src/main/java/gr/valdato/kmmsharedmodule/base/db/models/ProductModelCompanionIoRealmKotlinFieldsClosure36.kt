/*
 * Reads and writes a product's integer typeId for callers that pass the receiver and value as Any.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.typeId]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure36 : MutablePropertyReference1Impl(
    ProductModel::class.java, "typeId", "getTypeId()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).typeId
    /**
     * Any Number is accepted and narrowed with toInt, so 2.9 stores 2 and 5000000000L wraps to
     * 705032704.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).typeId = (value as Number).toInt()
    }
}
