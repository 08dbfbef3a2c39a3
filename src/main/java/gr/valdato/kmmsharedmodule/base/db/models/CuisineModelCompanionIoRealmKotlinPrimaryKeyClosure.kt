/*
 * Reads and writes CuisineModel._id, the same property the _id field accessor handles, so both
 * objects act on one value.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm primary key accessor for CuisineModel._id
internal object CuisineModelCompanionIoRealmKotlinPrimaryKeyClosure :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "_id",
        "get_id()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel)._id
    /**
     * _id is non-null, so null or a non-String value throws.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel)._id = value as String
    }
}
