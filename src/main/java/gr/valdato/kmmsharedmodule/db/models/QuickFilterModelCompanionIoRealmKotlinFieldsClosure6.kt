/*
 * Exposes QuickFilterModel's promoCampaigns, a RealmList of Strings, as a singleton mutable
 * property reference with untyped get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "promoCampaigns", "getPromoCampaigns()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).promoCampaigns
    }

    /**
     * The cast checks only that the value is a RealmList; non-String elements surface only on
     * later reads.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).promoCampaigns = value as RealmList<kotlin.String>
    }
}
