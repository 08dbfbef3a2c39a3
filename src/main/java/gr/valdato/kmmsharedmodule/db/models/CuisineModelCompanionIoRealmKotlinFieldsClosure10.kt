/*
 * Reads and writes the categoryIndex Int of a CuisineModel through a property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CuisineModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(CuisineModel::class.java, "categoryIndex", "getCategoryIndex()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).categoryIndex

    /**
     * Any Number works via toInt, so a Double 2.7 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CuisineModel).categoryIndex = (value as Number).toInt()
    }
}
