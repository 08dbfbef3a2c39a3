package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.valdato.kmmsharedmodule.db.models.ProductModel

import io.realm.kotlin.ext.copyFromRealm

import kotlinx.coroutines.CoroutineScope

/**
 * Sends an add-to-cart analytics event for a single unit of [productModel].
 *
 * @param productModel The [ProductModel] to borrow the details used to build an item for [ECommerceLogger].
 */
internal class ShopMenuHelperHandleMaximumProductsToAddInCartResponseClosure(
	private val productModel: ProductModel,
	private val helper: ShopMenuHelper
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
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
			price = productModel.price.toInt(),
			quantity = 1,
			shopName = helper.shopOrderHelper.shop.name,
			shopChain = helper.shopOrderHelper.shop.chain,
			brand = productModel.brand,
			parentCategory = productModel.cuisine?.getParentCategory()?.name ?: ""
		)
		// Exactly one unit is reported, whatever quantity the cart response allowed.
		ECommerceLogger.sendAddToCartEvent(analyticsProductModel, isIncreased = true)
	}
}
