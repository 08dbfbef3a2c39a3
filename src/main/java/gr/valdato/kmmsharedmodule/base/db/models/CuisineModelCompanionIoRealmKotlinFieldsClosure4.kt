/*
 * Exposes CuisineModel.parentCategoryId as a mutable property reference, casting the Any? receiver
 * to CuisineModel in both get and set.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.parentCategoryId
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure4 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "parentCategoryId",
        "getParentCategoryId()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).parentCategoryId
    /**
     * The nullable cast lets null be stored as the parent id; any non-String value throws.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).parentCategoryId = value as String?
    }
}
