/*
 * Exposes WorkingHoursModel.closingDeliveryMinute as a singleton property reference whose get and
 * set take an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property accessor for closingDeliveryMinute in the Realm field map
internal object WorkingHoursModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    WorkingHoursModel::class.java,
    "closingDeliveryMinute",
    "getClosingDeliveryMinute()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkingHoursModel).closingDeliveryMinute

    /**
     * A value that is not a Number throws on the cast, while 45L or 45.0 both store 45.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).closingDeliveryMinute = (value as Number).toInt()
    }
}
