/*
 * Exposes CuisineModel.supermarketGroup, a nullable Int boxed as java.lang.Integer, through
 * untyped get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.supermarketGroup
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure20 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "supermarketGroup",
        "getSupermarketGroup()Ljava/lang/Integer;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).supermarketGroup
    /**
     * Null clears the group; because this casts instead of converting, a Double or Long value
     * throws.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).supermarketGroup = value as Int?
    }
}
