package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for productIndex. The descriptor "J" marks a JVM long, so an Int value must be
 * converted before set.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure40 : MutablePropertyReference1Impl(ProductModel::class.java, "productIndex", "getProductIndex()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`productIndex`
    }

    /**
     * Passing a boxed Int throws ClassCastException here, because the cast to Long does no numeric
     * widening.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`productIndex` = value as Long
    }
}
