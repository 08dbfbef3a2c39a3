/*
 * Singleton mutable property reference for openingDeliveryMinute on a WorkingHoursModel receiver,
 * typed as Int.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TimeTableModelV2GetSortedWorkingHoursClosure2 :
    MutablePropertyReference1Impl(WorkingHoursModel::class.java, "openingDeliveryMinute", "getOpeningDeliveryMinute()I", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as WorkingHoursModel).openingDeliveryMinute
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 30.9 becomes 30, while a null value fails
     * the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).openingDeliveryMinute = (value as Number).toInt()
    }
}
