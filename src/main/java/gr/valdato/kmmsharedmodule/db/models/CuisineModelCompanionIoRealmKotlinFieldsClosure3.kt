package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for name. Set casts to a nullable String, so another type throws at the cast.
 */
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(CuisineModel::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).name

    override fun set(receiver: Any?, value: Any?) { (receiver as CuisineModel).name = value as String? }
}
