package gr.valdato.kmmsharedmodule.base.db.services

import io.realm.kotlin.Realm

/**
 * Builds a new service on each call rather than caching one, so every returned service wraps the
 * same shared Realm passed in here.
 */
class KmmLocalServicesImpl(
    private val realm: Realm,
    private val realmEnc: Realm,
) : KmmLocalServices {

    override fun campaignsLocalService(): CampaignsServiceImpl = CampaignsServiceImpl(realm)

    /**
     * Cards and orders are backed by realmEnc, while campaigns, cart, products and rewards use
     * realm.
     */
    override fun cardsLocalService(): CardsLocalServiceImpl = CardsLocalServiceImpl(realmEnc)

    override fun cartLocalService(): CartLocalServiceImpl = CartLocalServiceImpl(realm)

    override fun ordersLocalServices(): OrdersLocalServiceImpl = OrdersLocalServiceImpl(realmEnc)

    override fun productLocalService(): ProductsLocalServiceImpl = ProductsLocalServiceImpl(realm)

    override fun rewardsLocalServices(): RewardsLocalServiceImpl = RewardsLocalServiceImpl(realm)
}
