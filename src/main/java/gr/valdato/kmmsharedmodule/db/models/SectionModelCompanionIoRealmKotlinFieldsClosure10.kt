/*
 * Lets Realm read and assign the sortingMethod String of a SectionModel through a property
 * reference that casts its untyped receiver and value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::sortingMethod for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(
    SectionModel::class.java, "sortingMethod", "getSortingMethod()Ljava/lang/String;", 0
) {
    /**
     * Throws for a null or non-SectionModel receiver before the field is read.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).sortingMethod
    }

    /**
     * The non-null String cast rejects null by throwing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).sortingMethod = value as String
    }
}
