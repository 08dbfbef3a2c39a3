/*
 * Implements KmmApiServices by handing back a mock service from each accessor, so callers get
 * canned responses without network access. Each call constructs a new instance, so no state is
 * shared between calls or between services.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

/**
 * Open, so a subclass can override a single accessor and keep the mocks for the rest.
 */
open class KmmApiServicesMockImpl : KmmApiServices {
    override fun ordersApiServices(): KmmOrdersService {
        return KmmOrdersServiceMockImpl()
    }

    override fun ratingApiServices(): KmmRatingService {
        return KmmRatingServiceMockImpl()
    }

    override fun rewardsService(): KmmRewardsService {
        return KmmRewardsServiceMockImpl()
    }

    /**
     * Narrows the return type to the concrete mock class, which lets callers reach mock-specific
     * members without a cast.
     */
    override fun contestService(): KmmContestServiceMockImpl {
        return KmmContestServiceMockImpl()
    }

    override fun couponsService(): KmmCouponsServiceMockImpl {
        return KmmCouponsServiceMockImpl()
    }

    override fun generalService(): KmmGeneralServiceImplMock {
        return KmmGeneralServiceImplMock()
    }

    override fun paymentService(): KmmPaymentServiceMockImpl {
        return KmmPaymentServiceMockImpl()
    }

    override fun shopService(): KmmShopServiceMockImpl {
        return KmmShopServiceMockImpl()
    }

    override fun smService(): KmmSMServiceImplMock {
        return KmmSMServiceImplMock()
    }

    override fun userService(): KmmUserServiceMock {
        return KmmUserServiceMock()
    }

}
