package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for parentCategoryId. Set casts to a nullable String, so passing null clears
 * it.
 */
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(CuisineModel::class.java, "parentCategoryId", "getParentCategoryId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).parentCategoryId

    override fun set(receiver: Any?, value: Any?) { (receiver as CuisineModel).parentCategoryId = value as String? }
}
