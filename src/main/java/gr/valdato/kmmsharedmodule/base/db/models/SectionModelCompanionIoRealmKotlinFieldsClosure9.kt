/*
 * Wraps the Int field SectionModel.maximumShopsNumber in a mutable property reference used through
 * an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "maximumShopsNumber",
    "getMaximumShopsNumber()I",
    0
) {
    /**
     * The return type is Any, not Any?, because the boxed Int is never null.
     */
    override fun get(receiver: Any): Any {
        return (receiver as SectionModel).maximumShopsNumber
    }

    /**
     * Any Number is narrowed by toInt, so 4294967297L wraps to 1 and 2.7 becomes 2; null throws at
     * the !! check.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).maximumShopsNumber = (value as Number?)!!.toInt()
    }
}
