/*
 * Gives get and set access to WorkingHoursModel.openingDeliveryMinute through a singleton property
 * reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property accessor for openingDeliveryMinute in the Realm field map
internal object WorkingHoursModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    WorkingHoursModel::class.java,
    "openingDeliveryMinute",
    "getOpeningDeliveryMinute()I",
    0
) {
    /**
     * The cast is unchecked, so a null receiver or one that is not a WorkingHoursModel throws
     * instead of yielding null.
     */
    override fun get(receiver: Any?): Any? = (receiver as WorkingHoursModel).openingDeliveryMinute

    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).openingDeliveryMinute = (value as Number).toInt()
    }
}
