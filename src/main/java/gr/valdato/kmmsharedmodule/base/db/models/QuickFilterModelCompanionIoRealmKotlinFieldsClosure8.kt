/*
 * Wraps QuickFilterModel.tasteIds as a mutable property reference. set casts to a RealmList of
 * String, but only the list type is checked at runtime. Null throws at the cast.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure8 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "tasteIds", "getTasteIds()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).tasteIds
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).tasteIds = value as RealmList<kotlin.String> }
}
