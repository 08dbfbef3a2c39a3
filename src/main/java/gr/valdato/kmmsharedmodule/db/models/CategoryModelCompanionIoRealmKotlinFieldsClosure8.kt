package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * subCategories is a non-null RealmList; the element type is erased at runtime, so the cast does
 * not check that the elements are CategoryModel.
 */
internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure8` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "subCategories", "getSubCategories()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).subCategories

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).subCategories = value as RealmList<CategoryModel>
    }
}
