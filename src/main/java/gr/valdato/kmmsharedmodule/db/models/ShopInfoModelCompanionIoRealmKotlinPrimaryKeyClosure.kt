/*
 * Exposes ShopInfoModel's collectionType as a mutable property reference: get reads it from a
 * receiver cast to ShopInfoModel, and set accepts any Number, truncating it to Int.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ShopInfoModelCompanionIoRealmKotlinPrimaryKeyClosure :
    MutablePropertyReference1Impl(ShopInfoModel::class.java, "collectionType", "getCollectionType()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ShopInfoModel).collectionType
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ShopInfoModel).collectionType = (value as Number).toInt()
    }
}
