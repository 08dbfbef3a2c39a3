/*
 * Groups the per-area service interfaces behind one factory, so callers reach the contest,
 * general, orders, payment, rewards, shop and SM services from one object.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

interface KmmApiServices {
    fun contestService(): KmmContestService
    fun generalService(): KmmGeneralService
    fun ordersApiServices(): KmmOrdersService
    fun paymentService(): KmmPaymentService
    fun rewardsService(): KmmRewardsService
    fun shopService(): KmmShopService
    fun smService(): KmmSMService
}
