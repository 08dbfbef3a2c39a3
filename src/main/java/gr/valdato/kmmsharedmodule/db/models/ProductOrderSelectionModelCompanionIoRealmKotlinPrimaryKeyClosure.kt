/*
 * Mutable property reference to the non-null String property id of ProductOrderSelectionModel, the
 * same property the unnumbered fields reference covers.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinPrimaryKeyClosure :
    MutablePropertyReference1Impl(ProductOrderSelectionModel::class.java, "id", "getId()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).id

    /**
     * A null value throws, because it is cast to non-null String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).id = value as String
    }
}
