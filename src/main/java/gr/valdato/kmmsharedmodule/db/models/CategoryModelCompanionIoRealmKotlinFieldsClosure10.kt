/*
 * Reads and writes CategoryModel.isRoot through an untyped property reference, casting the
 * receiver to CategoryModel first.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure10` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "isRoot", "isRoot()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).isRoot

    /**
     * Only a non-null Boolean passes the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).isRoot = value as Boolean
    }
}
