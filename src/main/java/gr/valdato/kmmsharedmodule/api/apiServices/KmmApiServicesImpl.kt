/*
 * Builds each service implementation around the single HttpClient passed to the constructor.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import io.ktor.client.HttpClient

class KmmApiServicesImpl(private val client: HttpClient) : KmmApiServices {
    /**
     * Each call constructs a new service instance rather than caching one, and the return types
     * narrow the interface's types to the concrete Impl classes.
     */
    override fun contestService(): KmmContestServiceImpl = KmmContestServiceImpl(client)
    override fun generalService(): KmmGeneralServiceImpl = KmmGeneralServiceImpl(client)
    override fun ordersApiServices(): KmmOrdersServiceImpl = KmmOrdersServiceImpl(client)
    override fun paymentService(): KmmPaymentServiceImpl = KmmPaymentServiceImpl(client)
    override fun rewardsService(): KmmRewardsServiceImpl = KmmRewardsServiceImpl(client)
    override fun shopService(): KmmShopServiceImpl = KmmShopServiceImpl(client)
    override fun smService(): KmmSMServiceImpl = KmmSMServiceImpl(client)
}
