/*
 * Gives untyped get and set access to a product's maxItems count.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.maxItems]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure44 : MutablePropertyReference1Impl(
    ProductModel::class.java, "maxItems", "getMaxItems()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).maxItems
    /**
     * Every Number type is narrowed with toInt, so a Double 10.0 is stored as 10 rather than
     * failing the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).maxItems = (value as Number).toInt()
    }
}
