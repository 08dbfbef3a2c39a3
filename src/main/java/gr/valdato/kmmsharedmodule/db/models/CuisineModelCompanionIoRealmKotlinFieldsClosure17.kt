/*
 * Exposes the Int categoryIndex of this package's CuisineModel through untyped get and set, boxing
 * it on read.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.categoryIndex
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure17 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "categoryIndex",
        "getCategoryIndex()I",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).categoryIndex
    /**
     * Converts any Number instead of casting, so 12L and 12.7 both store 12; null throws.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).categoryIndex = (value as Number).toInt()
    }
}
