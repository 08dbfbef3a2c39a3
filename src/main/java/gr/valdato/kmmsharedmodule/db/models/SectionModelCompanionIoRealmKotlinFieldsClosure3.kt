/*
 * Lets Realm get and set the slug String of a SectionModel through a property reference that casts
 * the untyped receiver and value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::slug for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    SectionModel::class.java, "slug", "getSlug()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).slug
    }

    /**
     * A null or non-String value throws on the cast, so slug cannot be cleared here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).slug = value as String
    }
}
