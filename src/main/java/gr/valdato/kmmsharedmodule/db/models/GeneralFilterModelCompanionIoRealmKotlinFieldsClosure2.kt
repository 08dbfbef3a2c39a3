/*
 * Wraps GeneralFilterModel.endDate as a mutable property reference; the descriptor names a getter
 * returning String.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.endDate.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "endDate",
    "getEndDate()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).endDate

    /**
     * Null is accepted and stored because the property type is String?; values of other types
     * throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).endDate = value as String?
    }
}
