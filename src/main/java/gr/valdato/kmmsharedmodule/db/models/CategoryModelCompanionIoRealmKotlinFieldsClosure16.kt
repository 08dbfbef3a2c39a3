/*
 * Wraps CategoryModel.superCategoryIndex, an Int, with the same Number-narrowing setter as
 * categoryIndex.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure16` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "superCategoryIndex", "getSuperCategoryIndex()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).superCategoryIndex

    /**
     * toInt truncates, so the Double -2.5 stores -2 and the Short 3 stores 3. A null or non-Number
     * value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).superCategoryIndex = (value as Number).toInt()
    }
}
