/*
 * Gives untyped access to BrandModel._id, so generic code can read or assign the key of any
 * BrandModel instance.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel._id, the Realm primary key.
internal object BrandModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel)._id
    }

    /**
     * Only a non-null String is accepted. Other values throw on the cast.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel)._id = `value` as String
    }
}
