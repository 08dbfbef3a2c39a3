/*
 * Provides get and set for GeneralFilterModel.shopCampaigns through a mutable property reference
 * and casts the Any? receiver to the model on each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference for GeneralFilterModel.shopCampaigns.
internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure20 : MutablePropertyReference1Impl(
    GeneralFilterModel::class.java,
    "shopCampaigns",
    "getShopCampaigns()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).shopCampaigns

    /**
     * The String element type is erased, so only RealmList is enforced; null fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).shopCampaigns = value as RealmList<String>
    }
}
