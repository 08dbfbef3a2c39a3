/*
 * Singleton mutable property reference to WorkingHoursModel's openingDeliveryHour, an Int by its
 * signature string, read and written through casts.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object WorkingHoursModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    WorkingHoursModel::class.java,
    "openingDeliveryHour",
    "getOpeningDeliveryHour()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkingHoursModel).openingDeliveryHour

    /**
     * Number.toInt narrows the value, so a Long beyond Int range wraps instead of failing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).openingDeliveryHour = (value as Number).toInt()
    }
}
