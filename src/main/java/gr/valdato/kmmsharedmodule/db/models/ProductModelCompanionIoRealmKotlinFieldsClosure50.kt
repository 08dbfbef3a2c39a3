package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for promoCampaigns, a RealmList of KmmPromoCampaignModel. The descriptor stays the
 * same whatever the element type.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure50 : MutablePropertyReference1Impl(ProductModel::class.java, "promoCampaigns", "getPromoCampaigns()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`promoCampaigns`
    }

    /**
     * This unchecked generic cast accepts any RealmList or null. Element type mismatches show up
     * only when the list is read.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`promoCampaigns` = value as RealmList<KmmPromoCampaignModel>?
    }
}
