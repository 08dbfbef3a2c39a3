/*
 * Singleton mutable property reference to WorkingHoursModel's openingDeliveryMinute, casting the
 * untyped receiver to that model in get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object WorkingHoursModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    WorkingHoursModel::class.java,
    "openingDeliveryMinute",
    "getOpeningDeliveryMinute()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkingHoursModel).openingDeliveryMinute

    /**
     * Any Number is stored after toInt with no range check, so 7.5 becomes 7.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).openingDeliveryMinute = (value as Number).toInt()
    }
}
