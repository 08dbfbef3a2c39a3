package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * cuisines does not accept null; the generic cast checks only the RealmList type, so the String
 * element type goes unchecked.
 */
internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure9` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "cuisines", "getCuisines()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).cuisines

    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).cuisines = value as RealmList<String>
    }
}
