/*
 * Wraps QuickFilterModel.offerTypes as a mutable property reference. set checks only the RealmList
 * type, since erasure drops the String element type. Null or non-list values throw.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "offerTypes", "getOfferTypes()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).offerTypes
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).offerTypes = value as RealmList<kotlin.String> }
}
