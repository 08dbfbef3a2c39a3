package gr.valdato.kmmsharedmodule.base.db.services

/**
 * Supplies mock local services needing no Realm, creating a fresh instance per call; being open,
 * subclasses can override single getters to substitute particular services.
 */
open class KmmLocalServicesMock : KmmLocalServices {

    /**
     * Return types narrow to the mock classes, so callers holding this type get them without
     * casting.
     */
    override fun campaignsLocalService(): CampaignsServiceMockImpl = CampaignsServiceMockImpl()

    override fun cardsLocalService(): CardsLocalServiceMockImpl = CardsLocalServiceMockImpl()

    override fun cartLocalService(): CartLocalServiceMockImpl = CartLocalServiceMockImpl()

    override fun ordersLocalServices(): OrdersLocalServiceMockImpl = OrdersLocalServiceMockImpl()

    override fun productLocalService(): ProductsLocalServiceMockImpl = ProductsLocalServiceMockImpl()

    override fun rewardsLocalServices(): RewardsLocalServiceMockImpl = RewardsLocalServiceMockImpl()
}
