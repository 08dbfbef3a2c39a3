/*
 * Lets Realm get and set the title String of a SectionModel through a property reference that
 * casts receiver and value on each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::title for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    SectionModel::class.java, "title", "getTitle()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).title
    }

    /**
     * A null or non-String value makes the cast throw, so title cannot be set to null here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).title = value as String
    }
}
