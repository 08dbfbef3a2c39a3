/*
 * Singleton mutable property reference that reads and writes isOpen on whatever TimeTableModelV2
 * is passed as the receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TimeTableModelV2CompanionIoRealmKotlinFieldsClosure :
    MutablePropertyReference1Impl(TimeTableModelV2::class.java, "isOpen", "isOpen()Z", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as TimeTableModelV2).isOpen
    }

    /**
     * A null or non-Boolean value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TimeTableModelV2).isOpen = value as Boolean
    }
}
