/*
 * Provides untyped get and set access to the String id of OrderSettingsModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderSettingsModelIdField: MutablePropertyReference1Impl(OrderSettingsModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as OrderSettingsModel).id
    /**
     * A null or non-String value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderSettingsModel).id = value as String
    }
}
