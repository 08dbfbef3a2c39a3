/*
 * Reads and writes parentCategoryIdforFoodShops on a MajorCuisineModel through untyped get/set
 * calls, casting the receiver and the value to concrete types.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel.parentCategoryIdforFoodShops, listed in the Realm field map
internal object MajorCuisineModelParentCategoryIdForFoodShopsField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "parentCategoryIdforFoodShops",
    "getParentCategoryIdforFoodShops()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel).parentCategoryIdforFoodShops

    /**
     * Accepts null, unlike the key and _id setters, which throw on it.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel).parentCategoryIdforFoodShops = value as String?
    }
}
