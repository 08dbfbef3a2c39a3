/*
 * Mutable property reference to the Boolean property isMultipleSelection of
 * ProductOrderSelectionModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor uses the is-prefixed getter name with Z, the JVM boolean return type.
 */
internal object ProductOrderSelectionModelCompanionIoRealmKotlinFieldsClosure7 :
    MutablePropertyReference1Impl(
        ProductOrderSelectionModel::class.java,
        "isMultipleSelection",
        "isMultipleSelection()Z",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as ProductOrderSelectionModel).isMultipleSelection

    /**
     * The value must be a non-null Boolean. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductOrderSelectionModel).isMultipleSelection = value as Boolean
    }
}
