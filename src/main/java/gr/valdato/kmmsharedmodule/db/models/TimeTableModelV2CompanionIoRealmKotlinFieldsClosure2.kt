/*
 * Singleton mutable property reference that reads and writes the nullable String day of a
 * TimeTableModelV2 receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TimeTableModelV2CompanionIoRealmKotlinFieldsClosure2 :
    MutablePropertyReference1Impl(TimeTableModelV2::class.java, "day", "getDay()Ljava/lang/String;", 0) {

    /**
     * Any other receiver type throws ClassCastException, and a null day is returned as null.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as TimeTableModelV2).day
    }

    /**
     * Non-String values throw on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TimeTableModelV2).day = value as String?
    }
}
