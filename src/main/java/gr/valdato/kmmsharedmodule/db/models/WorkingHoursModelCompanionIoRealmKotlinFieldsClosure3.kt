/*
 * Singleton mutable property reference to WorkingHoursModel's closingDeliveryHour, where get
 * returns the boxed Int and set casts both of its arguments.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object WorkingHoursModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    WorkingHoursModel::class.java,
    "closingDeliveryHour",
    "getClosingDeliveryHour()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkingHoursModel).closingDeliveryHour

    /**
     * A null or non-numeric value fails the Number cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).closingDeliveryHour = (value as Number).toInt()
    }
}
