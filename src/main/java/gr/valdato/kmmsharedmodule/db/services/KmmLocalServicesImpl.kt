/*
 * Builds a fresh local service on every call, giving cards and orders the realmEnc handle and
 * every other service the realm handle, both supplied through the constructor.
 */
package gr.valdato.kmmsharedmodule.db.services

import io.realm.kotlin.Realm

class KmmLocalServicesImpl(
    private val realm: Realm,
    private val realmEnc: Realm
) : KmmLocalServices {

    /**
     * These overrides return the concrete classes, which Kotlin allows as covariant return types.
     */
    override fun campaignsLocalService(): CampaignsServiceImpl {
        return CampaignsServiceImpl(realm)
    }

    override fun cardsLocalService(): CardsLocalServiceImpl {
        return CardsLocalServiceImpl(realmEnc)
    }

    override fun cartLocalService(): CartLocalServiceImpl {
        return CartLocalServiceImpl(realm)
    }

    override fun ordersLocalServices(): OrdersLocalServiceImpl {
        return OrdersLocalServiceImpl(realmEnc)
    }

    override fun productLocalService(): ProductsLocalServiceImpl {
        return ProductsLocalServiceImpl(realm)
    }

    override fun rewardsLocalServices(): RewardsLocalServiceImpl {
        return RewardsLocalServiceImpl(realm)
    }

}
