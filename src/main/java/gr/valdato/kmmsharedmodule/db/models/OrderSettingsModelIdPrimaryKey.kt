/*
 * Provides the same untyped id access as OrderSettingsModelIdField, in a separate object named for
 * the primary key.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderSettingsModelIdPrimaryKey: MutablePropertyReference1Impl(OrderSettingsModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    /**
     * Returns the id after casting the receiver, which must be an OrderSettingsModel.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderSettingsModel).id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderSettingsModel).id = value as String
    }
}
