/*
 * Property reference reading and writing the position Int of a CuisineModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CuisineModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(CuisineModel::class.java, "position", "getPosition()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).position

    /**
     * Takes any Number via toInt, so a Long 7 stores 7, and null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CuisineModel).position = (value as Number).toInt()
    }
}
