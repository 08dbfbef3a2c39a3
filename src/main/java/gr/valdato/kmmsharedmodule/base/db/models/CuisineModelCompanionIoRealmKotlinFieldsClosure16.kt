/*
 * Provides untyped access to CuisineModel.subCategories, a RealmList whose element type is
 * CuisineModel.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.subCategories
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure16 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "subCategories",
        "getSubCategories()Lio/realm/kotlin/types/RealmList;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).subCategories
    /**
     * The element type is erased at runtime, so only the RealmList type is checked, not the
     * elements; null throws because the target is non-null.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).subCategories = value as
                RealmList<CuisineModel>
    }
}
