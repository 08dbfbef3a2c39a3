/*
 * Wraps QuickFilterModel.shopGroups as a mutable property reference. set checks only that the
 * value is a RealmList, since the String element type is erased at runtime. Null or other types
 * throw.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure18 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "shopGroups", "getShopGroups()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).shopGroups
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).shopGroups = value as RealmList<kotlin.String> }
}
