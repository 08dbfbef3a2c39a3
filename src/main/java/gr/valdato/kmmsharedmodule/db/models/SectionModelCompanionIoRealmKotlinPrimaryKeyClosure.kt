/*
 * Exposes SectionModel._id to Realm as the primary-key property, with the same casts on get and
 * set as the _id field reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::_id used as the Realm primary key.
internal object SectionModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    SectionModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel)._id
    }

    /**
     * A null or non-String value throws on the cast, so the key cannot be set to null here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel)._id = value as String
    }
}
