/*
 * Singleton mutable property reference to WorkingHoursModel's closingDeliveryMinute, read and
 * written by casting the untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object WorkingHoursModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    WorkingHoursModel::class.java,
    "closingDeliveryMinute",
    "getClosingDeliveryMinute()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkingHoursModel).closingDeliveryMinute

    /**
     * The value is accepted as any Number and converted with toInt.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).closingDeliveryMinute = (value as Number).toInt()
    }
}
