/*
 * Turns cart contents into request payloads in two ways. The cart-check path copies ids, names,
 * quantities and choices straight from the cart models. The order path looks each product up in
 * ProductsDatabase, builds order models mostly from the stored data, and collects the ids it could
 * not find. A cart entry counts as an offer when its offerProducts list is non-empty: the product
 * builders skip such entries, and the offer builders hand each component back to them one at a
 * time. Nothing is shared between calls apart from the database reads.
 */
package gr.dorvovik.box.boxCode.deprecatedCode

import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiOfferAvailabilityModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductAvailabilityModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductChoiceModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductSelectionModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getApiChoice
import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ApiOrderProductModel
import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ProductIntegrator
import gr.dorvovik.box.boxCode.helpers.ApiCreateOrderHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.db.models.CartProductModel

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.RealmResults

class ApiCreateOrderRequest {


    companion object {

        /**
         * Drops exactly one trailing character; it is used after the offer id has been removed
         * from a component id.
         */
        private fun removeLastChar(str: String): String {
            return removeLastChars(str, 1)
        }

        private fun removeLastChars(str: String, chars: Int): String {
            // Keeps the first length minus chars characters, so "abcd" with 2 gives "ab"; an empty
            // string, or chars larger than the length, makes substring throw
            // StringIndexOutOfBoundsException.
            return str.substring(0, str.length - chars)
        }

        /**
         * Builds one availability model per cart entry that has offer components, using the
         * entry's productId as the offer id and keeping its pseudoId, name and quantity; plain
         * products are not included in this list.
         */
        fun getApiOffersForCheckCart(cartProducts: ArrayList<CartProductModel>): ArrayList<ApiOfferAvailabilityModel> {
            val offers = ArrayList<ApiOfferAvailabilityModel>()
            for (cartOfferProduct in cartProducts) {
                if (cartOfferProduct.offerProducts.size > 0) {
                    val pseudoId = cartOfferProduct.pseudoId
                    val productName = cartOfferProduct.productName
                    val itemsQuantity = cartOfferProduct.quantity
                    val offerId = cartOfferProduct.productId

                    val offerItems = ArrayList<ApiProductAvailabilityModel>()
                    for (cartProduct in cartOfferProduct.offerProducts) {
                        // Each component goes through the product builder alone with
                        // isOfferProduct set, so its ids get the offer id stripped; a component
                        // that itself has offerProducts is skipped there and adds nothing to
                        // offerItems.
                        val componentProducts = ArrayList<CartProductModel>()
                        componentProducts.add(cartProduct)

                        // Get offer component products
                        val componentApiProducts = getApiProductsForCheckCart(
                            cartProducts = componentProducts,
                            isOfferProduct = true
                        )
                        offerItems.addAll(componentApiProducts)
                    }
                    val offerModelItem = ApiOfferAvailabilityModel(
                        offerId = offerId,
                        name = productName,
                        products = offerItems,
                        pseudoOfferId = pseudoId,
                        quantity = itemsQuantity
                    )
                    offers.add(offerModelItem)
                }

            }

            return offers
        }

        /**
         * Maps each plain cart product to an availability model without touching the database,
         * copying comments, quantity and pseudoId and rebuilding every selection and its choices
         * from the cart data.
         */
        fun getApiProductsForCheckCart(cartProducts: ArrayList<CartProductModel>, isOfferProduct: Boolean): ArrayList<ApiProductAvailabilityModel> {
            val apiProducts = ArrayList<ApiProductAvailabilityModel>()
            for (cartProduct in cartProducts) {
                // Skip offers
                if (cartProduct.offerProducts.isNotEmpty()) {
                    continue
                }
                // For offer components the offer id is removed and one more character dropped:
                // productId "p7-o1" with offerId "o1" becomes "p7-" and then "p7". offerId must be
                // non-null here or !! throws, and an id that is nothing but the offer id leaves an
                // empty string that removeLastChar cannot shorten.
                val productId = if (isOfferProduct) removeLastChar(cartProduct.productId.replace(cartProduct.offerId!!, "")) else cartProduct.productId
                val comments = cartProduct.comments
                val productName = cartProduct.productName
                val itemsQuantity = cartProduct.quantity
                val pseudoId = cartProduct.pseudoId

                // add all the selections
                val selectionItems = ArrayList<ApiProductSelectionModel>()
                for (cartProductSelection in cartProduct.selections) {

                    val choiceItems = ArrayList<ApiProductChoiceModel>()


                    // add The choices of the selection
                    for (cartChoice in cartProductSelection.choices) {
                        // Choice ids get the same offer-id stripping as the product id, so the
                        // same non-null offerId and length rules apply.
                        val selectedOfferId =
                            if (isOfferProduct) removeLastChar(cartChoice.choiceId.replace(cartProduct.offerId!!, "")) else cartChoice.choiceId
                        // Missing flags are sent as false rather than null.
                        val isSelected = cartChoice.isSelected ?: false
                        val isAvailable = cartChoice.isAvailable ?: false
                        val title = cartChoice.title.getOrEmpty()
                        val envFee = cartChoice.envFee
                        val disableSelectionsList = ArrayList<String>(cartChoice.disableSelections)
                        // The two bare null arguments are matched by position, so they depend on
                        // the named arguments around them staying in the constructor's declared
                        // order.
                        val apiChoice = ApiProductChoiceModel(
                            _id = selectedOfferId,
                            title = title,
                            isAvailable = isAvailable,
                            isSelected = isSelected,
                            null,
                            disableSelections = disableSelectionsList,
                            null,
                            envFee = envFee
                        )
                        choiceItems.add(apiChoice)
                    }
                    val isReplacingPrice = cartProductSelection.isReplacingPrice
                    // Selection ids are stripped the same way; the selection is sent with an empty
                    // choices list and the cart's choices in optionsSelected.
                    val selectionId =
                        if (isOfferProduct) removeLastChar(cartProductSelection.selectionId.replace(cartProduct.offerId!!, "")) else cartProductSelection.selectionId
                    val selection = ApiProductSelectionModel(
                        id = selectionId,
                        title = cartProductSelection.title,
                        choices = ArrayList(),
                        optionsSelected = choiceItems,
                        isReplacingPrice = isReplacingPrice,
                        isNecessary = cartProductSelection.isNecessary,
                        isMultipleSelection = cartProductSelection.isMultipleSelection,
                        null,
                        maxItems = cartProductSelection.maxItems,
                        minItems = cartProductSelection.minItems,
                        chargingPolicy = cartProductSelection.chargingPolicy
                    )
                    selectionItems.add(selection)
                }
                val product = ApiProductAvailabilityModel(
                    productId = productId,
                    name = productName,
                    pseudoProductId = pseudoId,
                    comments = comments,
                    quantity = itemsQuantity,
                    selections = selectionItems
                )
                apiProducts.add(product)
            }

            return apiProducts
        }


        /**
         * Builds order offer models from the stored offer definitions, and a null result set is
         * treated as empty. The second list holds one text entry for each component whose products
         * were not found, while an offer that is itself missing from the database is dropped
         * without any entry.
         */
        fun getOffers(cartProducts: RealmResults<CartProductModel>?): Pair<ArrayList<ApiOrderOfferItemModel>, ArrayList<String>> {
            val offers = ArrayList<ApiOrderOfferItemModel>()
            val missingOffersCartIds = ArrayList<String>()
            for (cartOfferProduct in cartProducts.orEmpty()) {
                if (cartOfferProduct.offerProducts.isNotEmpty()) {
                    // Get offer, detached from realm when possible
                    val offerProductModel = ProductsDatabase.getByIdAndIsAvailable(cartOfferProduct.productId)?.let {
                        // copyFromRealm detaches the object; if that throws, the managed object is
                        // used as it is.
                        try {
                            it.copyFromRealm()
                        } catch (e: Exception) {
                            it
                        }
                    }

                    if (offerProductModel != null) {

                        // Add offer groups
                        val groupItems = ArrayList<ApiOrderOfferGroupItemModel>()
                        // Groups come from the database and are matched to the cart's components
                        // by index, so component i must belong to group i; a group with no
                        // matching component, or whose component id matches no product in the
                        // group, is sent with an empty products list.
                        for (i in 0 until (offerProductModel.storeOfferDetails?.groups?.size ?: 0)) {
                            var productItems = ArrayList<ApiOrderProductModel>()
                            if (cartOfferProduct.offerProducts.size > i) {
                                val checkModels = offerProductModel.storeOfferDetails!!.groups[i].productModels

                                // Find the selected offer product in this group
                                for (checkModel in checkModels) {
                                    // Check if the selected offer product matches this group product
                                    if (cartOfferProduct.offerProducts[i].productId == checkModel.productModelId) {
                                        // This runs for every match, so if more than one group
                                        // product matches, the last match's items replace the
                                        // earlier ones.
                                        val offerComponentProducts = ArrayList<CartProductModel>()
                                        offerComponentProducts.add(cartOfferProduct.offerProducts[i])
                                        // Add offer product items
                                        val productsPair = getProducts(offerComponentProducts)
                                        productItems = productsPair.first

                                        // Add missing offer products to list
                                        val missingOffers = productsPair.second
                                        if (missingOffers.isNotEmpty()) {
                                            // The entry embeds the list's toString, for example
                                            // "OfferId: o1 Products: [p7]".
                                            missingOffersCartIds.add("OfferId: ${offerProductModel.id} Products: $missingOffers")
                                        }
                                    }
                                }
                            }
                            // The !! relies on groups being non-null, which holds because the loop
                            // only runs after a groups size was read.
                            val groupModel = ApiOrderOfferGroupItemModel(
                                _id = offerProductModel.storeOfferDetails!!.groups[i].id,
                                products = productItems
                            )
                            groupItems.add(groupModel)
                        }

                        // Price comes from the stored offer and quantity from the cart.
                        offers.add(
                            ApiOrderOfferItemModel(
                                _id = offerProductModel.id,
                                price = offerProductModel.price,
                                quantity = cartOfferProduct.quantity,
                                groups = groupItems
                            )
                        )

                    }
                }
            }
            return Pair(offers, missingOffersCartIds)
        }

        /**
         * Builds order product models for the plain cart products that
         * ProductsDatabase.getByIdAndIsAvailable returns; ids of those not found go into the
         * second list, and offers are skipped without being reported.
         */
        fun getProducts(cartProducts: ArrayList<CartProductModel>): Pair<ArrayList<ApiOrderProductModel>, ArrayList<String>> {
            val products = ArrayList<ApiOrderProductModel>()
            val missingProductsIds = ArrayList<String>()
            for (product in cartProducts) {
                // Skip offers
                if (product.offerProducts.isNotEmpty()) {
                    continue
                }

                // Get db product, detached from realm when possible
                val dbProduct = ProductsDatabase.getByIdAndIsAvailable(product.productId)?.let {
                    try {
                        it.copyFromRealm()
                    } catch (e: Exception) {
                        it
                    }
                }
                if (dbProduct != null) {
                    // Get selections
                    val productSelections = ArrayList<ApiProductSelectionModel>()
                    // Selections and choices that cannot be found on the stored product are left
                    // out silently rather than reported.
                    for (cartProductSelection in product.selections) {

                        // Get db selection
                        val dbProductSelection = ApiCreateOrderHelper.findProductModel(cartProductSelection.selectionId, dbProduct.selections) ?: continue

                        // Add selection
                        val selectionChoices = ArrayList<ApiProductChoiceModel>()
                        for (cartProductChoice in cartProductSelection.choices) {
                            // Get db choice
                            val dbChoice = ApiCreateOrderHelper.findChoiceModel(cartProductChoice.choiceId, dbProductSelection.choices) ?: continue

                            // The sent choice is built from the stored choice, not from the cart's
                            // copy.
                            selectionChoices.add(dbChoice.getApiChoice())
                        }

                        productSelections.add(
                            ApiProductSelectionModel(
                                id = dbProductSelection.selectionIdForOrder.getOrEmpty(),
                                title = dbProductSelection.title.getOrEmpty(),
                                choices = ArrayList(),
                                optionsSelected = selectionChoices,
                                isReplacingPrice = dbProductSelection.isReplacingPrice,
                                isNecessary = dbProductSelection.isNecessary,
                                isMultipleSelection = dbProductSelection.isMultipleSelection,
                                null
                            )
                        )
                    }
                    // The order id, integrator data and name come from the stored product, while
                    // quantity, collection type and comments come from the cart.
                    products.add(
                        ApiOrderProductModel(
                            _id = dbProduct.productIdForOrder,
                            quantity = product.quantity,
                            collectionType = product.collectionType,
                            integrator = ProductIntegrator(
                                company = dbProduct.company,
                                typeId = dbProduct.typeId,
                                customPrice = dbProduct.isCustomPrice,
                                null
                            ),
                            name = dbProduct.name,
                            comments = product.comments,
                            selections = productSelections
                        )
                    )
                } else {
                    missingProductsIds.add(product.productId)
                }

            }
            return Pair(products, missingProductsIds)
        }
    }


}
