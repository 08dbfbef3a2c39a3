/*
 * Factory contract that exposes the feature API services (contest, coupons, general, orders,
 * payment, rating, rewards, shop, SM, user), one accessor each.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

interface KmmApiServices {
    fun contestService(): KmmContestService
    fun couponsService(): KmmCouponsService
    fun generalService(): KmmGeneralService
    fun ordersApiServices(): KmmOrdersService
    fun paymentService(): KmmPaymentService
    fun ratingApiServices(): KmmRatingService
    fun rewardsService(): KmmRewardsService
    fun shopService(): KmmShopService
    fun smService(): KmmSMService
    fun userService(): KmmUserService
}
