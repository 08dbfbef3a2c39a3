package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.calculatePrice
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

import io.realm.kotlin.ext.copyFromRealm

import kotlinx.coroutines.CoroutineScope

/**
 * Sends an add-to-cart analytics event for an item that is already in the cart.
 *
 * @param cartProducts The [CartProductModel] items matching the specified [productModel].
 * @param productModel The [ProductModel] to borrow the details used to build an item for [ECommerceLogger].
 * @param quantity How many units are reported for this item.
 */
internal class ShopMenuHelperSendUpdateQuantityEventClosure(
	private val cartProducts: ArrayList<CartProductModel>,
	private val productModel: ProductModel,
	private val quantity: Int,
	private val helper: ShopMenuHelper
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// With no matching cart line no event is sent, since the price comes from that line.
		val cartProductModel = cartProducts.firstOrNull() ?: return

		// The price comes only from the first matching cart line, so other lines for the same
		// product are not included.
		val price = cartProductModel.calculatePrice(productModel, false)

		// Use a detached copy of the product; an unmanaged product is used as it is.
		val plainObject = try {
			// The copy is made so the event keeps plain data that does not depend on the managed
			// object staying readable.
			productModel.copyFromRealm()
		} catch (exception: Exception) {
			// If the copy throws, for example because the object is not managed, the original
			// object is sent instead.
			productModel
		}

		val analyticsProductModel = ECommerceLogger.AnalyticsProductModel(
			productModel = plainObject,
			price = price,
			quantity = quantity,
			shopName = helper.shopOrderHelper.shop.name,
			shopChain = helper.shopOrderHelper.shop.chain,
			brand = plainObject.brand ?: "",
			parentCategory = plainObject.cuisine?.getParentCategory()?.name ?: ""
		)
		ECommerceLogger.sendAddToCartEvent(analyticsProductModel, isIncreased = true)
	}
}
