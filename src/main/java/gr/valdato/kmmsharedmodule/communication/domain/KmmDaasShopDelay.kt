/*
 * A closed set of shop delay outcomes, so a when over it can be exhaustive without an else.
 */
package gr.valdato.kmmsharedmodule.communication.domain

sealed class KmmDaasShopDelay{
    data class DelayWithoutTimeslot(
        val message: String,
        val estimatedDelay: Int
    ) : KmmDaasShopDelay()

    data class DelayWithTimeSlot(
        val message: String,
    ) : KmmDaasShopDelay()

    /**
     * It carries no data, so one shared instance serves every use.
     */
    data object ShopWithOutDelay : KmmDaasShopDelay()

    data class TimeSlotNotFound(
        val message: String,
    ) : KmmDaasShopDelay()
}
