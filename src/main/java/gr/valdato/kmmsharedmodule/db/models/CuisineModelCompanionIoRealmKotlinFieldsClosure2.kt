/*
 * Property reference reading and writing the non-null key String of a CuisineModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CuisineModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(CuisineModel::class.java, "key", "getKey()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).key

    /**
     * A null value throws here instead of clearing key.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as CuisineModel).key = value as String }
}
