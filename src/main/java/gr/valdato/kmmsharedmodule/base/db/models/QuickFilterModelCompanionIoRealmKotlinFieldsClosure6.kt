/*
 * Wraps QuickFilterModel.promoCampaigns as a mutable property reference. set verifies only that
 * the value is a RealmList, because its String element type is erased at runtime. Null throws.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "promoCampaigns", "getPromoCampaigns()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).promoCampaigns
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).promoCampaigns = value as RealmList<kotlin.String> }
}
