package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for images, a RealmList of KmmProductImageModel. The descriptor names only RealmList
 * because the element type is erased.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure38 : MutablePropertyReference1Impl(ProductModel::class.java, "images", "getImages()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`images`
    }

    /**
     * The element type is unchecked here, so a list of the wrong element type passes the cast and
     * fails later on access.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`images` = value as RealmList<KmmProductImageModel>?
    }
}
