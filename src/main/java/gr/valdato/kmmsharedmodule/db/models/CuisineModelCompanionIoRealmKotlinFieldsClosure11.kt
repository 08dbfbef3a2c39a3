package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for shopId. Set casts to a nullable String, so a null value is stored as null.
 */
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(CuisineModel::class.java, "shopId", "getShopId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).shopId

    override fun set(receiver: Any?, value: Any?) { (receiver as CuisineModel).shopId = value as String? }
}
