package gr.valdato.kmmsharedmodule.base.db.services

/**
 * Interface for getting all the available local services of the KMM Shared Module
 */
interface KmmLocalServices {

    /**
     * Each accessor may return a new instance per call, so callers should not rely on identity.
     */
    fun campaignsLocalService(): CampaignsService

    fun cardsLocalService(): CardsLocalService

    fun cartLocalService(): CartLocalService

    fun ordersLocalServices(): OrdersLocalService

    fun productLocalService(): ProductsLocalService

    fun rewardsLocalServices(): RewardsLocalService
}
