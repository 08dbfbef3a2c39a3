/*
 * Exposes SectionModel.type as a mutable property reference, so Realm can get and set it with
 * runtime casts.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::type for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(
    SectionModel::class.java, "type", "getType()Ljava/lang/String;", 0
) {
    /**
     * A receiver that is null or not a SectionModel makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).type
    }

    /**
     * Only a non-null String passes the cast, and null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).type = value as String
    }
}
