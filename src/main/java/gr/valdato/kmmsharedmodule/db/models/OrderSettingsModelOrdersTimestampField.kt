/*
 * Provides untyped get and set access to the Long ordersTimestamp of OrderSettingsModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderSettingsModelOrdersTimestampField: MutablePropertyReference1Impl(OrderSettingsModel::class.java, "ordersTimestamp", "getOrdersTimestamp()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as OrderSettingsModel).ordersTimestamp
    /**
     * Any Number is converted with toLong, so an Int 42 becomes 42L and 1.5 becomes 1.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderSettingsModel).ordersTimestamp = (value as Number).toLong()
    }
}
