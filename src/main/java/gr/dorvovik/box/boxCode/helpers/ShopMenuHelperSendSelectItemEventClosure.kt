package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.valdato.kmmsharedmodule.db.models.ProductModel

import io.realm.kotlin.ext.copyFromRealm

import kotlinx.coroutines.CoroutineScope

/**
 * Sends a select-item analytics event for [productModel] from the shop page.
 *
 * @param productModel The [ProductModel] to borrow the details used to build an item for [ECommerceLogger].
 * @param quantity The number of units reported for this item.
 */
internal class ShopMenuHelperSendSelectItemEventClosure(
	private val productModel: ProductModel,
	private val quantity: Int,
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
			quantity = quantity,
			shopName = helper.shopOrderHelper.shop.name,
			shopChain = helper.shopOrderHelper.shop.chain,
			brand = productModel.brand,
			parentCategory = productModel.cuisine?.getParentCategory()?.name ?: ""
		)
		// The list name tags the event as coming from the shop page, so every item sent from here
		// groups under that list.
		ECommerceLogger.sendSelectItemEvent(analyticsProductModel, location = "shop_page")
	}
}
