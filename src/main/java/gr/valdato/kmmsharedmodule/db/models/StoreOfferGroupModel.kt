/*
 * Embedded Realm offer group plus in-memory pricing fields. setPrices and setPricesWithoutEnvFee
 * fill the totals, and the two update methods derive the envelope fees from them. Both price pairs
 * must therefore be set before a fee is updated.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.annotations.Ignore

/**
 * A group of products inside a store offer (one pick of a make-your-own bundle): its title, price, kind and
 * the products it offers.
 */
class StoreOfferGroupModel : EmbeddedRealmObject {
    /**
     * Prices in cents of the group's current pick, worked out while pricing the offer
     * (ProductModelHelper.calculatePriceForOffer); not stored. The envelope fees are the
     * difference between the prices with and without the fee, taken when updated.
     */
    @Ignore var myoPrice: Int = 0
    @Ignore var defaultPrice: Int = 0
    @Ignore var myoPriceWithoutEnvFee: Int = 0
    @Ignore var defaultPriceWithoutEnvFee: Int = 0
    @Ignore var myoEnvFee: Int = 0
    @Ignore var defaultEnvFee: Int = 0
    @Ignore var isGift: Boolean = false

    fun setPrices(myoPrice: Int, defaultPrice: Int, isGift: Boolean) {
        this.myoPrice = myoPrice
        this.defaultPrice = defaultPrice
        this.isGift = isGift
    }

    fun setPricesWithoutEnvFee(myoPrice: Int, defaultPrice: Int) {
        myoPriceWithoutEnvFee = myoPrice
        defaultPriceWithoutEnvFee = defaultPrice
    }

    /**
     * Uses whatever both fields hold at the time of the call. For example, 550 and 500 give a fee
     * of 50. Called before setPricesWithoutEnvFee, the fee equals the full myoPrice, because the
     * other field is still 0.
     */
    fun updateMyoEnvFee() {
        myoEnvFee = myoPrice - myoPriceWithoutEnvFee
    }

    /**
     * Same rule for the default pick: for example, 400 minus 380 gives 20.
     */
    fun updateDefaultEnvFee() {
        defaultEnvFee = defaultPrice - defaultPriceWithoutEnvFee
    }

    var id: String = ""
    var title: String? = null
    var price: Int = 0
    var type: String = ""
    var productModels: RealmList<StoreOfferProductModel> = realmListOf()
    // UI-only state, not persisted
    @Ignore
    var isExpanded: Boolean = false
}
