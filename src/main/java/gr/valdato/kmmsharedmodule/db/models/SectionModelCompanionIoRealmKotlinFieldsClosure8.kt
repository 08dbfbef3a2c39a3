/*
 * Lets Realm get and set the Int minimumShopsNumber of a SectionModel through a property
 * reference. The setter takes any Number.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::minimumShopsNumber for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(
    SectionModel::class.java, "minimumShopsNumber", "getMinimumShopsNumber()I", 0
) {
    /**
     * The Int field comes back boxed, because the reference works with Any.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).minimumShopsNumber
    }

    /**
     * Any Number is narrowed with toInt(): a Long 7 gives 7 and a Double 3.9 gives 3. A null or
     * non-Number value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).minimumShopsNumber = (value as Number).toInt()
    }
}
