/*
 * Wraps CategoryModel.rootCategoryId for untyped access, and get returns the stored id string
 * unchanged.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure5` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "rootCategoryId", "getRootCategoryId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).rootCategoryId

    /**
     * Only a non-null String is accepted, and null throws before the id is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).rootCategoryId = value as String
    }
}
