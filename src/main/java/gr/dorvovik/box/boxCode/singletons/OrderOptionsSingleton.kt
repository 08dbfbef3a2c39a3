/*
 * Holds the in-progress order choices shared across checkout: delivery time, time slot, plastic
 * bag calculation, card token and flags, saved cards, and a preselected coupon with its source.
 * The coupon and its source can only be changed together, through setPreselectedCoupon or
 * resetPreselectedCoupon. The companion creates the shared instance on first read and reset
 * replaces it with a default one.
 */
package gr.dorvovik.box.boxCode.singletons

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.Card
import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMPlasticBagsCalculation
import gr.valdato.kmmsharedmodule.db.models.ShopModel

import timber.log.Timber

class OrderOptionsSingleton {
    var deliveryTime: MyBoxDeliverTime = MyBoxDeliverTime.Soon
    var calculatedPlasticBags: KmmSMPlasticBagsCalculation? = null
    var token: String? = null
    var wasCardCreated = false
    var disableBack = false
    var selectedTimeSlot: ApiTimeSlot? = null
    // The user's saved cards, for the campaigns shown only when a qualifying card is saved
    var cards: ArrayList<Card> = arrayListOf()


    var myoBoxakiRedeem = false

    /**
     * Written only by the coupon setters below, so it always changes together with coupon.
     */
    var couponPreselectionSource: String? = null
        private set
    var coupon: KmmPreselectionCoupon? = null
        private set
    var createOrderExtraCampaigns = arrayListOf<String>()


    fun setPreselectedCoupon(coupon: KmmPreselectionCoupon?, couponPreselectionSource: String?) {
        this.coupon = coupon
        this.couponPreselectionSource = couponPreselectionSource
    }

    /**
     * True only if a shop with the same id is in ShopsSingleton's current list; other fields are
     * not compared, and an empty list yields false.
     */
    fun isAddressOk(selectedShop: ShopModel): Boolean {

        val shops = ShopsSingleton.sharedInstance.shops

        for (shop in shops) {
            if (shop.id == selectedShop.id) {
                return true
            }
        }
        return false
    }

    fun resetPreselectedCoupon() {
        couponPreselectionSource = null
        coupon = null
    }

    /**
     * Clears only the plastic bag calculation; all other choices stay as they are.
     */
    fun resetSM(){
        calculatedPlasticBags = null
        Timber.d("resetting OrderOptionsSingleton")
    }

    companion object {
        private lateinit var instanceVar: OrderOptionsSingleton
        // called as OrderOptionsSingleton.getSharedInstance()
        @JvmName("sharedInstanceOf")
        fun getSharedInstance(): OrderOptionsSingleton = sharedInstance

        val sharedInstance: OrderOptionsSingleton
            get() {
                // Creates the instance on the first read, so callers never see an uninitialized
                // lateinit.
                if (!::instanceVar.isInitialized) {
                    instanceVar = OrderOptionsSingleton()
                }
                return instanceVar
            }

        fun reset() {
            // Later sharedInstance reads return this fresh object, while references taken earlier
            // keep the old one.
            instanceVar = OrderOptionsSingleton()
        }
    }
}
