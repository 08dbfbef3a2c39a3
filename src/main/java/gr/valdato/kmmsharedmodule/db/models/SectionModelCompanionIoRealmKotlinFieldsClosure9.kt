/*
 * Exposes the Int maximumShopsNumber of a SectionModel to Realm as a property reference whose
 * setter narrows any Number to Int.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::maximumShopsNumber for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
    SectionModel::class.java, "maximumShopsNumber", "getMaximumShopsNumber()I", 0
) {
    /**
     * The Int field is returned boxed as Any.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).maximumShopsNumber
    }

    /**
     * The value is narrowed with toInt(), so a Long 12 gives 12 and a Double 9.8 gives 9. Null or
     * a non-Number throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).maximumShopsNumber = (value as Number).toInt()
    }
}
