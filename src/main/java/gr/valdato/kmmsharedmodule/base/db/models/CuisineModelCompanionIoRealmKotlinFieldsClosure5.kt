/*
 * Gives untyped read and write access to CuisineModel.parentCategoryIdForFoodShops, a nullable
 * String whose JVM getter is named in the constructor arguments.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.parentCategoryIdForFoodShops
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure5 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "parentCategoryIdForFoodShops",
        "getParentCategoryIdForFoodShops()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).parentCategoryIdForFoodShops
    /**
     * Null is stored unchanged; any non-String value throws ClassCastException.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).parentCategoryIdForFoodShops = value as String?
    }
}
