/*
 * Wraps GeneralFilterModel.beginDate as a mutable property reference; the JVM descriptor names a
 * getter with no parameters returning String.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.beginDate.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "beginDate",
    "getBeginDate()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).beginDate

    /**
     * Null is accepted because the property type is String?; any value that is not a String throws
     * at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).beginDate = value as String?
    }
}
