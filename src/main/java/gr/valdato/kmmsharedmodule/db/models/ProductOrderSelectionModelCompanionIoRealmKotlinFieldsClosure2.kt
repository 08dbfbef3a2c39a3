/*
 * Mutable property reference to the nullable String property title of ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure2 :
    MutablePropertyReference1Impl(ProductOrderSelectionModel::class.java, "title", "getTitle()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).title

    /**
     * Null is stored as null. Any non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).title = value as String?
    }
}
