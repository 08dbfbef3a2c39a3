/*
 * Picks which cart to act on from two keys: a positive supermarketGroup selects that supermarket's
 * cart, otherwise collectionType selects the ordinary cart. Reads go through
 * performGetListTransaction and resets through performTransaction.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.services.KmmLocalServices
import org.koin.core.component.inject

class CartRepository : KmmBaseRepository() {

    internal val local by inject<KmmLocalServices>()

    suspend fun getCartProducts(collectionType: Int, supermarketGroup: Int): KmmResult<ArrayList<CartProductModel>> {
        return performGetListTransaction {
            // Zero or negative groups fall back to collectionType, so group 0 with collectionType
            // 2 loads the type-2 cart.
            if (supermarketGroup > 0)
                local.cartLocalService().loadCartProductsForSM(supermarketGroup)
            else
                local.cartLocalService().loadCartProducts(collectionType)
        }
    }

    suspend fun resetCart(collectionType: Int, supermarketGroup: Int): KmmResult<Unit> {
        return performTransaction {
            if (supermarketGroup > 0)
                local.cartLocalService().resetSMCart(supermarketGroup)
            else
                local.cartLocalService().resetCart(collectionType)
        }
    }


}
