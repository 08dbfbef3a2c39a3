package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for details, a RealmList of KmmProductDetailsModel. Generics are erased, so the
 * descriptor names only RealmList.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure49 : MutablePropertyReference1Impl(ProductModel::class.java, "details", "getDetails()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`details`
    }

    /**
     * Elements are not checked by this cast, so a list of other models is stored and fails only
     * when it is read.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`details` = value as RealmList<KmmProductDetailsModel>?
    }
}
