package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for parentCategoryIdForFoodShops. Set casts to a nullable String, so passing null
 * clears the field.
 */
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(CuisineModel::class.java, "parentCategoryIdForFoodShops", "getParentCategoryIdForFoodShops()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).parentCategoryIdForFoodShops

    override fun set(receiver: Any?, value: Any?) { (receiver as CuisineModel).parentCategoryIdForFoodShops = value as String? }
}
