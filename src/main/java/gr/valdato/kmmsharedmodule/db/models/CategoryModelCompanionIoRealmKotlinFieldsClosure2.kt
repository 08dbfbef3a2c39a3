/*
 * Wraps CategoryModel.index, an Int, as a mutable property reference with untyped get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure2` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "index", "getIndex()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).index

    /**
     * Converting through Number lets Long and Double inputs in, so 3.99 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).index = (value as Number).toInt()
    }
}
