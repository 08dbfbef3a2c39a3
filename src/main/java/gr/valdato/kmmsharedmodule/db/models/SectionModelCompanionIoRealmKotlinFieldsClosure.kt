/*
 * Gives Realm get and set access to the String _id of a SectionModel through a Kotlin property
 * reference, casting the receiver and the value on each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::_id for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    SectionModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel)._id
    }

    /**
     * A null or non-String value makes the cast throw, so this setter cannot clear _id.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel)._id = value as String
    }
}
