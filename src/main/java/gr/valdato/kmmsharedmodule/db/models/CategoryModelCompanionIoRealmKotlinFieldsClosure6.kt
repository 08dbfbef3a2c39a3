/*
 * Wraps CategoryModel.parentCategoryId for untyped reads and writes. A receiver that is not a
 * CategoryModel throws ClassCastException in either method.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure6` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "parentCategoryId", "getParentCategoryId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).parentCategoryId

    /**
     * A null parent id cannot be stored this way, because the cast to String throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).parentCategoryId = value as String
    }
}
