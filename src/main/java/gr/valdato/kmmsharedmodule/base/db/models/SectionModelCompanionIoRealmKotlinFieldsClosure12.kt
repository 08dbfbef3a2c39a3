/*
 * Wraps SectionModel.promoCampaigns in a mutable property reference that reads and writes it
 * through an untyped receiver and value.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "promoCampaigns",
    "getPromoCampaigns()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).promoCampaigns
    }

    /**
     * Only the RealmList type is checked here, because the String element type is erased; a null
     * value throws.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).promoCampaigns = value as RealmList<String>
    }
}
