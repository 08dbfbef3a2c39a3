/*
 * Gives untyped get and set access to a product's minItems count.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.minItems]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure43 : MutablePropertyReference1Impl(
    ProductModel::class.java, "minItems", "getMinItems()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).minItems
    /**
     * Accepts any Number and narrows it with toInt; for example, a Long 7 stores 7 and a Float 3.5
     * stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).minItems = (value as Number).toInt()
    }
}
