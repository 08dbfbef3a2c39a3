/*
 * Reads and writes the _id of a BrandModel through untyped get and set. A receiver of another
 * type, or a null or non-String value, throws on the cast.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel._id for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel)._id
    }

    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel)._id = `value` as String
    }
}
