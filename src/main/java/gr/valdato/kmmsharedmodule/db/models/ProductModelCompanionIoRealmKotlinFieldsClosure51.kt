package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for supermarketGroup, an Int property. The descriptor "I" must change if its type
 * changes.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure51 : MutablePropertyReference1Impl(ProductModel::class.java, "supermarketGroup", "getSupermarketGroup()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`supermarketGroup`
    }

    /**
     * A null value or a boxed Long throws here, because the cast requires a non-null Int.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`supermarketGroup` = value as Int
    }
}
