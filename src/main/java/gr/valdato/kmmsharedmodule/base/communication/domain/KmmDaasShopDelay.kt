/*
 * Models a shop's delay as sealed cases, so a when over them is exhaustive.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

sealed class KmmDaasShopDelay(){

   data class DelayWithTimeSlot(val message : String) : KmmDaasShopDelay()

   data class TimeSlotNotFound(val message : String) : KmmDaasShopDelay()

   /**
    * This is the only case that carries a numeric delay.
    */
   data class DelayWithoutTimeslot(val message : String, val estimatedDelay : Int) : KmmDaasShopDelay()

   data object ShopWithOutDelay : KmmDaasShopDelay()
}
