/*
 * Property reference reading and writing the subCategories RealmList of a CuisineModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CuisineModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(CuisineModel::class.java, "subCategories", "getSubCategories()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).subCategories

    /**
     * The element type is erased, so the cast checks only that value is a RealmList.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CuisineModel).subCategories = value as RealmList<CuisineModel>
    }
}
