/*
 * Property reference to UserLoyaltyModel.transactions; set checks only that the value is a
 * RealmList, then assigns it through castList.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserLoyaltyModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(UserLoyaltyModel::class.java, "transactions", "getTransactions()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserLoyaltyModel).transactions
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserLoyaltyModel).transactions = castList(value as RealmList<*>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> castList(list: RealmList<*>): T {
        // T is inferred from the type of the transactions field; because of erasure this cast is
        // unchecked, so wrong elements only show up later, when they are read.
        return list as T
    }
}
