/*
 * Singleton mutable property reference exposing WorkingHoursModel.closingDeliveryHour for untyped
 * get and set calls.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property accessor for closingDeliveryHour in the Realm field map
internal object WorkingHoursModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    WorkingHoursModel::class.java,
    "closingDeliveryHour",
    "getClosingDeliveryHour()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WorkingHoursModel).closingDeliveryHour

    /**
     * The value must be a Number, and a Long above Int.MAX_VALUE keeps only its low 32 bits after
     * toInt.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WorkingHoursModel).closingDeliveryHour = (value as Number).toInt()
    }
}
