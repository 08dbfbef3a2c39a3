/*
 * Property reference for the isVisible Boolean of a CuisineModel, whose getter signature keeps the
 * is prefix.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CuisineModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(CuisineModel::class.java, "isVisible", "isVisible()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).isVisible

    /**
     * Null or a non-Boolean throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CuisineModel).isVisible = value as Boolean
    }
}
