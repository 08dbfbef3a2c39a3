/*
 * Singleton mutable property reference for openingDeliveryHour on a WorkingHoursModel receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TimeTableModelV2GetSortedWorkingHoursClosure :
    MutablePropertyReference1Impl(WorkingHoursModel::class.java, "openingDeliveryHour", "getOpeningDeliveryHour()I", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as WorkingHoursModel).openingDeliveryHour
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 9.7 stores 9 and a Long outside Int range
     * wraps around.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).openingDeliveryHour = (value as Number).toInt()
    }
}
