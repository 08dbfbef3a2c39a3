/*
 * Declares a single entry point from which callers obtain the local storage services for each data
 * area.
 */
package gr.valdato.kmmsharedmodule.db.services

interface KmmLocalServices {

    fun campaignsLocalService(): CampaignsService

    fun cardsLocalService(): CardsLocalService

    fun cartLocalService(): CartLocalService

    fun ordersLocalServices(): OrdersLocalService

    fun productLocalService(): ProductsLocalService

    fun rewardsLocalServices(): RewardsLocalService

}
