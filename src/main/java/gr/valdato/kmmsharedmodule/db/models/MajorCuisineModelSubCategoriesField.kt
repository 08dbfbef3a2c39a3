/*
 * Gives untyped get/set access to a MajorCuisineModel's subCategories list of SubCategoryModel
 * entries.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to MajorCuisineModel.subCategories, listed in the Realm field map
internal object MajorCuisineModelSubCategoriesField : MutablePropertyReference1Impl(
    MajorCuisineModel::class.java, "subCategories", "getSubCategories()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as MajorCuisineModel).subCategories

    /**
     * Only the RealmList type is checked, as generics are erased at runtime, so wrong element
     * types pass here; null is accepted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MajorCuisineModel).subCategories = value as RealmList<SubCategoryModel?>?
    }
}
