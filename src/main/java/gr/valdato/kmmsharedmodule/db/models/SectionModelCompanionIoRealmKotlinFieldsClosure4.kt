/*
 * Gives Realm access to the subtitle String of a SectionModel through a property reference whose
 * get and set cast their Any arguments.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::subtitle for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    SectionModel::class.java, "subtitle", "getSubtitle()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).subtitle
    }

    /**
     * Null fails the non-null String cast and throws, as any non-String value does.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).subtitle = value as String
    }
}
