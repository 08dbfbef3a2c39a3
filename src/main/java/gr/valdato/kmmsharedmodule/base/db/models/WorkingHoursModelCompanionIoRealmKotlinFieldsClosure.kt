/*
 * Wraps WorkingHoursModel.openingDeliveryHour as a mutable property reference, so generic code can
 * read and write it on an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property accessor for openingDeliveryHour in the Realm field map
internal object WorkingHoursModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    WorkingHoursModel::class.java,
    "openingDeliveryHour",
    "getOpeningDeliveryHour()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkingHoursModel).openingDeliveryHour

    /**
     * Any Number is narrowed with toInt, so 9.7 stores 9.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).openingDeliveryHour = (value as Number).toInt()
    }
}
