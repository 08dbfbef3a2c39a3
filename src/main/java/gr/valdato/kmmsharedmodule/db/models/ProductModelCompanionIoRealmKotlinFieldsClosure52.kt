package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for volume. The descriptor "D" marks a double, so Float values are not accepted.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure52 : MutablePropertyReference1Impl(ProductModel::class.java, "volume", "getVolume()D", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`volume`
    }

    /**
     * A boxed Float such as 2.0f throws on this cast and must be converted first.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`volume` = value as Double
    }
}
