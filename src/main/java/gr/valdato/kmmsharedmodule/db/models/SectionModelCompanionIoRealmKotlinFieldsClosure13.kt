/*
 * Gives Realm access to the promoCampaigns RealmList of a SectionModel. It reads the list as Any
 * and assigns a value cast back to RealmList of String.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::promoCampaigns for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure13 : MutablePropertyReference1Impl(
    SectionModel::class.java, "promoCampaigns", "getPromoCampaigns()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).promoCampaigns
    }

    /**
     * The cast checks only that value is a RealmList. Erasure leaves its String elements
     * unchecked, so a mismatched list fails later, when an element is read. A null value throws
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).promoCampaigns = value as RealmList<String>
    }
}
