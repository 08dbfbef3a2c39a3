/*
 * Exposes SectionModel._id through its own mutable property reference, with the same name and
 * getter descriptor as the _id fields closure.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0
) {
    override fun get(
        receiver: Any,
    ): Any? {
        return (receiver as SectionModel)._id
    }

    /**
     * The receiver must be a SectionModel; a null or non-String value throws on the cast.
     */
    override fun set(
        receiver: Any,
        value: Any?,
    ) {
        (receiver as SectionModel)._id = value as String
    }
}
