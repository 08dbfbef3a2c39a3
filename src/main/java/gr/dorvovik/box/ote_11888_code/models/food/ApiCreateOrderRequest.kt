/*
 * Builds API models from cart rows for two uses: cart availability checks and order creation. The
 * check-cart path copies values straight from the cart, and for items inside an offer it strips
 * the offer id out of product, selection and choice ids. The create-order path looks up each
 * product in ProductsDatabase and takes ids, titles and choices from the stored product. getOffers
 * hands each offer group's item to getProducts, so plain products and offer contents share one
 * mapping. Both create-order methods return the built models paired with a list describing
 * products that were not found.
 */
package gr.dorvovik.box.ote_11888_code.models.food

import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiOfferAvailabilityModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductAvailabilityModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductChoiceModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductSelectionModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getApiChoice
import gr.dorvovik.box.boxCode.helpers.ApiCreateOrderHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.ote_11888_code.models.food.helperModels.ApiOrderProductModel
import gr.dorvovik.box.ote_11888_code.models.food.helperModels.ProductIntegrator
import gr.dorvovik.id.sdk.core.util.CollectionUtils
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.RealmResults

class ApiCreateOrderRequest {

    companion object {

		/**
		 * Drops one trailing character; like removeLastChars, it throws on an empty string.
		 */
		private fun removeLastChar(
			str: String
		): String {
			return removeLastChars(str, 1)
		}

		private fun removeLastChars(
			str: String,
			chars: Int
		): String {
			// Keeps the first length minus chars characters; if chars exceeds the length, the end
			// index goes negative and substring throws.
			return str.substring(0, str.length - chars)
		}

		/**
		 * Builds one availability model per cart row that has offer products, using the row's
		 * productId as the offer id; rows without offer products are left out here.
		 */
		fun getApiOffersForCheckCart(cartProducts: ArrayList<CartProductModel>): ArrayList<ApiOfferAvailabilityModel> {
			val apiOfferAvailabilityModels = arrayListOf<ApiOfferAvailabilityModel>()
			for (productModel in cartProducts) {
				if (productModel.offerProducts.size > 0) {
					val pseudoId = productModel.pseudoId
					val productName = productModel.productName
					val quantity = productModel.quantity
					val productId = productModel.productId
					// Collects the converted items of every offer entry into one list for this
					// offer.
					val offerProductsApiModels = arrayListOf<ApiProductAvailabilityModel>()
					for (productMenu in productModel.offerProducts) {
						// Each offer item is passed alone with isOfferProduct true so that its ids
						// lose the offer id; an item that itself holds offer products yields
						// nothing.
						val productList = arrayListOf<CartProductModel>()
						productModel.let { productList.add(productMenu) }
						offerProductsApiModels.addAll(getApiProductsForCheckCart(productList, true))
					}
					apiOfferAvailabilityModels.add(
						ApiOfferAvailabilityModel(
							offerId = productId,
							name = productName,
							products = offerProductsApiModels,
							pseudoOfferId = pseudoId,
							quantity = quantity
						)
					)
				}
			}
			return apiOfferAvailabilityModels
		}

		/**
		 * extracts the API models for check cart
		 */
		fun getApiProductsForCheckCart(cartProducts: ArrayList<CartProductModel>, isOfferProduct: Boolean): ArrayList<ApiProductAvailabilityModel> {
			val apiProducts = arrayListOf<ApiProductAvailabilityModel>()
			// Rows that carry offer products are skipped, so a whole cart passed here yields only
			// plain products.
			cartProducts.forEach { product ->
				if(product.offerProducts.isEmpty()) {
					val apiSelections = arrayListOf<ApiProductSelectionModel>()
					// For offer items, every occurrence of offerId is removed and then the last
					// character is dropped, e.g. productId P7-OF1 with offerId OF1 becomes P7- and
					// then P7. Selection and choice ids below follow the same rule.
					val productId =
                        if(isOfferProduct)
                            removeLastChar(product.productId.replace(product.offerId, ""))
                        else
                            product.productId
					val comments = product.comments
					val name = product.productName
					val quantity = product.quantity
					val pseudoId = product.pseudoId


					// selections
					product.selections.forEach { selection ->
						val apiSelectedChoices = arrayListOf<ApiProductChoiceModel>()

						// choices
						selection.choices.forEach { choice ->
							val choiceSelectionId = if (isOfferProduct) removeLastChar(choice.choiceId.replace(product.offerId, "")) else choice.choiceId
							// Missing selected or available flags are sent as false.
							val isSelected = choice.isSelected ?: false
							val isAvailable = choice.isAvailable ?: false
							val choiceName = getOrEmpty(choice.title)
							val envFee = choice.envFee
							// Copies the disabled selections into a new list instead of passing
							// the cart's collection.
							val disableSelections = ArrayList(choice.disableSelections)
							val apiChoice = ApiProductChoiceModel(
								choiceSelectionId,
								choiceName,
								isAvailable,
								isSelected,
								null,
								disableSelections,
								null,
								envFee
							)
							apiSelectedChoices.add(apiChoice)
						}

						// selection
						val isReplacingPrice = selection.isReplacingPrice
						val productSelectionIdForOrder = if (isOfferProduct) removeLastChar(selection.selectionId.replace(product.offerId, "")) else selection.selectionId
						val productSelectionTitle = selection.title

						val maxPropertiesPerChoice = selection.maxItems
						val minPropertiesPerChoice = selection.minItems
						val chargingPolicy = selection.chargingPolicy

						// Built from the cart's own selection values, including max, min and
						// charging policy, not from the stored product.
						val apiProductSelection = ApiProductSelectionModel(
							productSelectionIdForOrder,
							productSelectionTitle,
							arrayListOf(),
							apiSelectedChoices,
							isReplacingPrice,
							selection.isNecessary,
							selection.isMultipleSelection,
							null,
							maxPropertiesPerChoice,
							minPropertiesPerChoice,
							chargingPolicy
						)
						apiSelections.add(apiProductSelection)
					}

					// Quantity, comments and pseudoId come from the cart row unchanged.
					val apiProduct = ApiProductAvailabilityModel(
						productId = productId,
						name = name,
						selections = apiSelections,
						pseudoProductId = pseudoId,
						comments = comments,
						quantity = quantity
					)
					apiProducts.add(apiProduct)
				}
			}
			return apiProducts
		}

		/**
		 * Builds create-order offer models for cart rows with offer products; the second list
		 * holds one message per offer whose group items were not found. A null cart yields two
		 * empty lists.
		 */
		fun getOffers(cartProducts: RealmResults<CartProductModel>?): Pair<ArrayList<ApiOrderOfferItemModel>, ArrayList<String>> {
			val offers = arrayListOf<ApiOrderOfferItemModel>()
			val errorProducts = arrayListOf<String>()
			(cartProducts ?: emptyList()).forEach { cartProduct ->
				if (CollectionUtils.isNotEmpty(cartProduct.offerProducts)) {

					// falls back to the managed object when it can't be copied
					val productModel: ProductModel? = ProductsDatabase.getByIdAndIsAvailable(cartProduct.productId)?.let {
						try { it.copyFromRealm() } catch (e: Exception) { it }
					}

					// An offer that is missing or unavailable in the database is skipped without
					// any error entry.
					productModel?.let {
						val offerGroups = arrayListOf<ApiOrderOfferGroupItemModel>()
						// This is zero when the offer has no details or groups, so the loop does
						// not run and the !! below is reached only when groups exist.
						val offerGroupsSize = it.storeOfferDetails?.groups?.size ?: 0
						for (groupIndex in 0 until offerGroupsSize) {
							var offerProduct: ArrayList<ApiOrderProductModel> = arrayListOf()
							// Cart offer items are matched to groups by position: item i fills
							// group i, and a group past the cart's item count gets an empty
							// product list.
							if (cartProduct.offerProducts.size > groupIndex) {
								// If several group products match the item id, each match re-runs
								// getProducts and the last result is kept.
								it.storeOfferDetails?.groups?.get(groupIndex)?.productModels?.forEach { productsInGroup ->
									if (cartProduct.offerProducts[groupIndex].productId == productsInGroup.productModelId) {
										val products: Pair<ArrayList<ApiOrderProductModel>, ArrayList<String>> =
											getProducts(arrayListOf(cartProduct.offerProducts[groupIndex]))
										offerProduct = products.first
										if (products.second.isNotEmpty()) {
											// getProducts reports ids that were not found; here
											// they are prefixed with the offer id.
											errorProducts.add("OfferId: ${productModel.id} Products: ${products.second}")
										}
									}
								}
							}
							// Every group is added, even when no cart item matched it.
							offerGroups.add(
								ApiOrderOfferGroupItemModel(
									_id = it.storeOfferDetails!!.groups[groupIndex].id,
									products = offerProduct
								)
							)
						}
						// The price comes from the stored offer, and the quantity comes from the
						// cart row.
						offers.add(
							ApiOrderOfferItemModel(
								_id = it.id,
								price = productModel.price,
								quantity = cartProduct.quantity,
								groups = offerGroups
							)
						)
					}
				}
			}
			return Pair(offers, errorProducts)
		}

		/**
		 * extracts the API models for create order
		 */
        fun getProducts(cartProducts: ArrayList<CartProductModel>): Pair<ArrayList<ApiOrderProductModel>, ArrayList<String>> {
            val apiProducts = arrayListOf<ApiOrderProductModel>()
			val errorProducts = arrayListOf<String>()
			// Rows with offer products are skipped without an error entry; getOffers covers them
			// by calling this with single offer items.
			cartProducts.forEach { cartProduct ->
				if (CollectionUtils.isEmpty(cartProduct.offerProducts)) {
					// falls back to the managed object when it can't be copied
					val productOfAllProducts: ProductModel? = ProductsDatabase.getByIdAndIsAvailable(cartProduct.productId)?.let {
						try { it.copyFromRealm() } catch (e: Exception) { it }
					}
					if (productOfAllProducts != null) {
						val apiSelections = arrayListOf<ApiProductSelectionModel>()

						// selections
						cartProduct.selections.forEach { selection ->
							val apiSelectedChoices = arrayListOf<ApiProductChoiceModel>()
							// Matches the cart selection to the stored product's selection by id;
							// a cart selection or choice with no stored match is dropped silently.
							val productSelection: ProductSelectionModel? = ApiCreateOrderHelper.findProductModel(selection.selectionId, productOfAllProducts.selections)
							if (productSelection != null) {
								selection.choices.forEach { choice ->
									val productChoice: ProductChoiceModel? = ApiCreateOrderHelper.findChoiceModel(choice.choiceId, productSelection.choices)
									if (productChoice != null) {
										// The choice is rebuilt from the stored choice via
										// getApiChoice, not from the cart's values.
										apiSelectedChoices.add(productChoice.getApiChoice())
									}
								}
							}
							if (productSelection != null) {
								// The id and title come from the stored selection, each passed
								// through getOrEmpty.
								val apiProductSelection = ApiProductSelectionModel(
									getOrEmpty(productSelection.selectionIdForOrder),
									getOrEmpty(productSelection.title),
									arrayListOf(),
									apiSelectedChoices,
									productSelection.isReplacingPrice,
									productSelection.isNecessary,
									productSelection.isMultipleSelection,
									null
								)
								apiSelections.add(apiProductSelection)
							}
						}

						// The order id, name and integrator data come from the stored product;
						// quantity, comments and collection type come from the cart row.
						apiProducts.add(
							ApiOrderProductModel(
								_id = productOfAllProducts.productIdForOrder,
								quantity = cartProduct.quantity,
								comments = cartProduct.comments,
								selections = apiSelections,
								integrator = ProductIntegrator(
									productOfAllProducts.company,
									productOfAllProducts.typeId,
									productOfAllProducts.isCustomPrice,
									null
								),
								name = productOfAllProducts.name,
								collectionType = cartProduct.collectionType
							)
						)
					} else {
						// A product that is missing or unavailable in the database is left out of
						// the order, and its cart productId is recorded instead.
						errorProducts.add(cartProduct.productId)
					}
				}
			}
            // The first list holds the built products and the second holds the cart productIds
            // that were not found.
            return Pair(apiProducts, errorProducts)
        }
    }
}
