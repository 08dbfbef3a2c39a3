/*
 * Exposes ProductModel.promoCampaigns as a mutable property reference whose set replaces the whole
 * list. Generics are erased, so a RealmList holding other element types would pass the cast
 * unchecked.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure64 : MutablePropertyReference1Impl(ProductModel::class.java, "promoCampaigns", "getPromoCampaigns()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).promoCampaigns
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).promoCampaigns = value as RealmList<PromoCampaignModel>
    }
}
