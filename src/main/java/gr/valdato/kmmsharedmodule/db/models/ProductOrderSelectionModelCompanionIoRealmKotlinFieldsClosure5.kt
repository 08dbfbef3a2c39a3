/*
 * Mutable property reference to the Boolean property isReplacingPrice of
 * ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor names the getter isReplacingPrice with no get prefix, and Z is the JVM boolean
 * return type.
 */
internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure5 :
    MutablePropertyReference1Impl(ProductOrderSelectionModel::class.java, "isReplacingPrice", "isReplacingPrice()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).isReplacingPrice

    /**
     * The value must be a non-null Boolean. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).isReplacingPrice = value as Boolean
    }
}
