/*
 * Exposes CuisineModel's non-null String _id as a mutable property reference whose get and set
 * take an untyped receiver and cast it to CuisineModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel._id
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "_id",
        "get_id()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel)._id
    /**
     * Null or a non-String value throws from the cast.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel)._id = value as String
    }
}
