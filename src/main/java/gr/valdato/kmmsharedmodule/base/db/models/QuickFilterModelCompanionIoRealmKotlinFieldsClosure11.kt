/*
 * Wraps QuickFilterModel.ranges as a mutable property reference. set casts to a RealmList of
 * QuickFilterRangeModel, but type erasure means only the RealmList itself is checked at runtime.
 * Wrong element types are not rejected at this cast.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "ranges", "getRanges()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).ranges
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).ranges = value as RealmList<gr.valdato.kmmsharedmodule.base.db.models.QuickFilterRangeModel> }
}
