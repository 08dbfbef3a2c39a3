/*
 * Wraps QuickFilterModel.mainViewSorting as a mutable property reference. set casts to a RealmList
 * of String, but erasure leaves the element type unchecked. Only a non-RealmList value, or null,
 * throws here.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure17 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "mainViewSorting", "getMainViewSorting()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).mainViewSorting
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).mainViewSorting = value as RealmList<kotlin.String> }
}
