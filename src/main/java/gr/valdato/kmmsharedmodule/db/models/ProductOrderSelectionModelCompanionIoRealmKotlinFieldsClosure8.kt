/*
 * Mutable property reference to the nullable Long property groupId of ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure8 :
    MutablePropertyReference1Impl(ProductOrderSelectionModel::class.java, "groupId", "getGroupId()Ljava/lang/Long;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).groupId

    /**
     * Only a Long or null is accepted. An Int value throws ClassCastException instead of widening.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).groupId = value as Long?
    }
}
