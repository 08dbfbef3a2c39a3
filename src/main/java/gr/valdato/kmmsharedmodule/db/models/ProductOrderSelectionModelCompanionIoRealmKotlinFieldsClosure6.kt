/*
 * Mutable property reference to the Boolean property isNecessary of ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure6 :
    MutablePropertyReference1Impl(ProductOrderSelectionModel::class.java, "isNecessary", "isNecessary()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).isNecessary

    /**
     * The value must be a non-null Boolean. Null or any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).isNecessary = value as Boolean
    }
}
