/*
 * Maps untyped get and set onto CuisineModel.shopId, a nullable String, casting the receiver on
 * every call.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.shopId
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure18 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "shopId",
        "getShopId()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel).shopId
    /**
     * Null is stored; a non-String value throws from the cast.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).shopId = value as String?
    }
}
