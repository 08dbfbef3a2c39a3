/*
 * Property reference to UserLoyaltyModel.collectedLoyaltyEvents; set replaces the whole RealmList
 * instead of editing its elements.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserLoyaltyModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(UserLoyaltyModel::class.java, "collectedLoyaltyEvents", "getCollectedLoyaltyEvents()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserLoyaltyModel).collectedLoyaltyEvents
    /**
     * Because of erasure, this cast checks only that the value is a RealmList, not that its
     * elements are Strings.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserLoyaltyModel).collectedLoyaltyEvents = value as RealmList<String>
    }
}
