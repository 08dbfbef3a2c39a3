/*
 * Pairs a promo campaign with the products it covers and answers whether a list of products, given
 * the cart, touches that campaign. A product matches directly by its id, or, when the campaign is
 * valid for offers, through an offer group product that is in the cart and whose database record's
 * order id belongs to the campaign.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

class DrinkCampaignViewModel(

    val campaign : PromoCampaignModel,
    val products : ArrayList<ProductModel> = arrayListOf()
) {
    /**
     * Linear scan comparing the given id with the ids of the campaign's products.
     */
    private fun productHasCampaign(productId: String): Boolean {
        return products.any { it.id == productId }
    }

    fun hasCampaignProducts(productModels: ArrayList<ProductModel>, cartProducts: ArrayList<CartProductModel>): Boolean {


        for (product in productModels) {

            var hasOfferProductCampaign = false

            val storeOfferDetails = product.storeOfferDetails
            if (storeOfferDetails != null && campaign.validForProductsInOffers) {
                // An offer counts when one of its products is in the cart and that product belongs to the campaign
                val offerProductIds = cartProducts.flatMap { order -> order.offerProducts.map { it.productId } }
                hasOfferProductCampaign =
                    storeOfferDetails.groups.any { group ->
                        group.productModels.any { productModel ->
                            productModel.productModelId?.let { productId ->
                                 if  (offerProductIds.contains(productId)) {
                                     // A product missing from the database makes this group entry
                                     // fail rather than throw.
                                     val offerProduct = ProductsDatabase.getProduct(productId)
                                     offerProduct != null && productHasCampaign(offerProduct.productIdForOrder ?: "")
                                 }else{
                                     false
                                 }
                            } ?: false
                        }
                    }
            }


            // Returns on the first match, so an empty product list yields false.
            if (hasOfferProductCampaign || productHasCampaign(product.id)) {
                return true
            }
        }

        return false
    }
}
