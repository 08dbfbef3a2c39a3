/*
 * Reads and writes the _id String of a CuisineModel through a property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CuisineModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(CuisineModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel)._id

    /**
     * Null or non-String values throw at the cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as CuisineModel)._id = value as String }
}
