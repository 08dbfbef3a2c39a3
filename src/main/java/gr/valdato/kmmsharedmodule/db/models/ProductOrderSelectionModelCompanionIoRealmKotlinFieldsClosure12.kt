/*
 * Mutable property reference to the nullable String property selectionIdForOrder of
 * ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure12 :
    MutablePropertyReference1Impl(
        ProductOrderSelectionModel::class.java,
        "selectionIdForOrder",
        "getSelectionIdForOrder()Ljava/lang/String;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).selectionIdForOrder

    /**
     * Null is stored as null. Any non-String value throws ClassCastException, and so does a
     * receiver of another type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).selectionIdForOrder = value as String?
    }
}
