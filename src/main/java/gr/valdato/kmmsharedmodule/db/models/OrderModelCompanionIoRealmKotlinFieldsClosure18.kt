/*
 * Mutable property handle for OrderModel.offers, which allProductsQuantityAndName reads after
 * products. set replaces the list through an unchecked cast, so only the RealmList type itself is
 * checked.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinFieldsClosure18 :
    MutablePropertyReference1Impl(OrderModel::class.java, "offers", "getOffers()Lio/realm/kotlin/types/RealmList;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as OrderModel).offers

    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel).offers = value as RealmList<LoyaltyOfferModel>
    }
}
