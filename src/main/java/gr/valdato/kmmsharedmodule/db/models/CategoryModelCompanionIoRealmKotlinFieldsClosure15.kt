/*
 * Wraps CategoryModel.categoryIndex, an Int, and get returns it boxed.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure15` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "categoryIndex", "getCategoryIndex()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).categoryIndex

    /**
     * The setter accepts any Number and narrows it: 7L and 7.9 both store 7, and the Long
     * 4294967297 keeps only its low 32 bits, so it stores 1.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).categoryIndex = (value as Number).toInt()
    }
}
