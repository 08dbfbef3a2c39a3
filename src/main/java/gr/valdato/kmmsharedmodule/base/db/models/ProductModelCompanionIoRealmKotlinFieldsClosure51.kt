/*
 * Reads and replaces a product's whole images list through untyped arguments, rather than editing
 * its elements one by one.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.images]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure51 : MutablePropertyReference1Impl(
    ProductModel::class.java, "images", "getImages()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).images

    /**
     * Replaces the list as a whole; the unchecked cast verifies only that the value is a
     * RealmList, not that every element is a KmmImageModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).images = value as RealmList<KmmImageModel>
    }
}
