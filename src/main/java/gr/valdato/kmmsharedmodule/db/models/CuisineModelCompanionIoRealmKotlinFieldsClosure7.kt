/*
 * Property reference reading and writing the enabled Boolean of a CuisineModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CuisineModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(CuisineModel::class.java, "enabled", "getEnabled()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).enabled

    /**
     * Only a Boolean passes the cast, and null or a number throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CuisineModel).enabled = value as Boolean
    }
}
