/*
 * Maps untyped get and set calls onto CuisineModel.name, a nullable String.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.name
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure3 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "name",
        "getName()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel).name
    /**
     * Null is accepted; a non-String value or a receiver that is not a CuisineModel throws from
     * the casts.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).name = value as String?
    }
}
