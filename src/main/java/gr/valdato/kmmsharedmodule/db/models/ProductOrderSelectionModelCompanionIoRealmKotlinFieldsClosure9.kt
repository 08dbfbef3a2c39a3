/*
 * Mutable property reference to the nullable String property company of
 * ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure9 :
    MutablePropertyReference1Impl(ProductOrderSelectionModel::class.java, "company", "getCompany()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).company

    /**
     * Null is stored as null. Any non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).company = value as String?
    }
}
