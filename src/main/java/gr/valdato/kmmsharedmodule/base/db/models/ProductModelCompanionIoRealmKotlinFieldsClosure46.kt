/*
 * Reads and writes a product's boxEventType string through untyped receiver and value arguments.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.boxEventType]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure46 : MutablePropertyReference1Impl(
    ProductModel::class.java, "boxEventType", "getBoxEventType()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).boxEventType
    /**
     * Only String values pass the cast; null or any other type throws before the field is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).boxEventType = value as String
    }
}
