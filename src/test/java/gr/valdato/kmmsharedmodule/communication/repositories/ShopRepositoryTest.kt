/*
 * Checks that ShopRepository.checkOrder carries the plastic-bag figures from the supermarket
 * service's response into a KmmResult.Success without changing them. Before each test, setUp
 * registers a hand-written KmmApiServices in the global Koin context, so that context is ready
 * before the repository is created and called. After each test, tearDown stops Koin so the next
 * setUp can start it again.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCheckSMOrderRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCheckOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.api.apiServices.KmmContestService
import gr.valdato.kmmsharedmodule.api.apiServices.KmmGeneralService
import gr.valdato.kmmsharedmodule.api.apiServices.KmmOrdersService
import gr.valdato.kmmsharedmodule.api.apiServices.KmmPaymentService
import gr.valdato.kmmsharedmodule.api.apiServices.KmmRewardsService
import gr.valdato.kmmsharedmodule.api.apiServices.KmmSMService
import gr.valdato.kmmsharedmodule.api.apiServices.KmmShopService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class ShopRepositoryTest {

    // Only the supermarket order check is reached by checkOrder; the other services stay out of this test.
    private val apiServices = object : KmmApiServices {
        // Throwing instead of returning a dummy service means any unexpected call fails the test
        // right away.
        override fun contestService(): KmmContestService = throw UnsupportedOperationException()
        override fun generalService(): KmmGeneralService = throw UnsupportedOperationException()
        override fun ordersApiServices(): KmmOrdersService = throw UnsupportedOperationException()
        override fun paymentService(): KmmPaymentService = throw UnsupportedOperationException()
        override fun rewardsService(): KmmRewardsService = throw UnsupportedOperationException()
        override fun shopService(): KmmShopService = throw UnsupportedOperationException()
        // The fake ignores the request body and always answers with quantity 3, price 10 and total
        // 30, plus empty data. Because the three numbers differ, a swapped field shows up in the
        // assertions.
        override fun smService(): KmmSMService = object : KmmSMService {
            override suspend fun checkOrder(body: ApiCheckSMOrderRequest?) =
                KmmApiBaseResponse<ApiCheckOrderResponse, ApiEmptyData>(
                    ApiCheckOrderResponse(plasticBags = ApiCheckOrderResponse.ApiPlasticBagsCalculation(quantity = 3, price = 10, totalPrice = 30)),
                    ApiEmptyData()
                )
        }
    }

    @Before
    fun setUp() {
        // Anything that resolves KmmApiServices from the global Koin context gets apiServices as a
        // single shared instance.
        startKoin { modules(module { single<KmmApiServices> { apiServices } }) }
    }

    @After
    fun tearDown() {
        // Without stopKoin, the next test's startKoin would throw because a Koin application would
        // already be running.
        stopKoin()
    }

    @Test
    fun theCheckedOrderKeepsTheBagsQuantityPriceAndTotalPrice() = runBlocking {
        // If the repository returns any other kind of KmmResult, the cast throws and the test
        // fails. plasticBags can be null, hence the safe calls below.
        val bags = (ShopRepository().checkOrder(ApiCheckSMOrderRequest()) as KmmResult.Success).data.plasticBags

        // A null plasticBags would make all three assertions compare against null and fail, so
        // they also check that the field is carried over.
        assertEquals(3, bags?.quantity)
        assertEquals(10, bags?.price)
        assertEquals(30, bags?.totalPrice)
    }
}
