/*
 * Builds every feature service on the one HttpClient passed in, so all of them share that client's
 * configuration.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import io.ktor.client.HttpClient

class KmmApiServicesImpl(private val client: HttpClient) : KmmApiServices {
    /**
     * Each accessor makes a new service instance on every call instead of caching one. The return
     * types are narrowed to the concrete Impl classes, which Kotlin allows as covariant overrides.
     */
    override fun contestService(): KmmContestServiceImpl {
        return KmmContestServiceImpl(client)
    }

    override fun couponsService(): KmmCouponsServiceImpl {
        return KmmCouponsServiceImpl(client)
    }

    override fun generalService(): KmmGeneralServiceImpl {
        return KmmGeneralServiceImpl(client)
    }

    override fun ordersApiServices(): KmmOrdersServiceImpl {
        return KmmOrdersServiceImpl(client)
    }

    override fun paymentService(): KmmPaymentServiceImpl {
        return KmmPaymentServiceImpl(client)
    }

    override fun ratingApiServices(): KmmRatingServiceImpl {
        return KmmRatingServiceImpl(client)
    }

    override fun rewardsService(): KmmRewardsServiceImpl {
        return KmmRewardsServiceImpl(client)
    }

    override fun shopService(): KmmShopServiceImpl {
        return KmmShopServiceImpl(client)
    }

    override fun smService(): KmmSMServiceImpl {
        return KmmSMServiceImpl(client)
    }

    override fun userService(): KmmUserServiceImpl {
        return KmmUserServiceImpl(client)
    }
}
