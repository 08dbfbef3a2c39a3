/*
 * Wraps the Int field SectionModel.minimumShopsNumber in a mutable property reference used through
 * an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "minimumShopsNumber",
    "getMinimumShopsNumber()I",
    0
) {
    /**
     * The return type is Any, not Any?, because the Int is boxed and never null.
     */
    override fun get(receiver: Any): Any {
        return (receiver as SectionModel).minimumShopsNumber
    }

    /**
     * Any Number is accepted and narrowed by toInt, so 3.9 becomes 3 and 5L becomes 5; null fails
     * the !! check.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).minimumShopsNumber = (value as Number?)!!.toInt()
    }
}
