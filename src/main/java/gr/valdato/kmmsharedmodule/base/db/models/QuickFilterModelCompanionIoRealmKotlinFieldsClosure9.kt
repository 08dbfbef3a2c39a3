/*
 * Wraps QuickFilterModel.shopIds as a mutable property reference. set casts to a RealmList of
 * String, with the element type unchecked because of erasure. Null or non-list values throw.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "shopIds", "getShopIds()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).shopIds
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).shopIds = value as RealmList<kotlin.String> }
}
