/*
 * Holds the order choices for the whole process (delivery time, selected time slot, a coupon with
 * an optional location, synergies and source app) in one lazily created shared instance.
 * sharedInstance and getSharedInstance return the same object until reset swaps in a fresh one
 * with every field back at its default.
 */
package gr.dorvovik.box.boxCode.singletons

import gr.dorvovik.box.boxCode.models.ApiTimeSlot
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon

class OrderPreferencesSingleton {

    var deliveryTime: MyBoxDeliverTime = MyBoxDeliverTime.Soon
    var selectedTimeSlot: ApiTimeSlot? = null

    var coupon: Coupon? = null

    var synergies: ArrayList<String>? = null

    var sourceApp: String? = null

    data class Coupon(
        val coupon: KmmPreselectionCoupon,
        val location: String? = null
    )

    companion object {
        private lateinit var instanceVar: OrderPreferencesSingleton

        // called as OrderPreferencesSingleton.getSharedInstance()
        @JvmName("sharedInstanceOf")
        fun getSharedInstance(): OrderPreferencesSingleton = sharedInstance

        val sharedInstance: OrderPreferencesSingleton
            get() {
                if (!::instanceVar.isInitialized) {
                    instanceVar = OrderPreferencesSingleton()
                }
                return instanceVar
            }

        /**
         * Callers still holding the old instance keep its values, so after reset they must read
         * sharedInstance again.
         */
        fun reset() {
            instanceVar = OrderPreferencesSingleton()
        }
    }
}
