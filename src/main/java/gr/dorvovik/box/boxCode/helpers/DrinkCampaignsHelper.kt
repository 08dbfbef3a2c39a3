/*
 * Builds drink campaign groups for a shop and chooses which ones to show. getCampaignDrinks
 * resolves the shop's campaign ids into enabled COLLECTION_DRINK campaigns, ordered by priority.
 * It then hands each campaign the response products that match its drinkIds. getCampaignsToShow
 * takes those groups and removes the ones for which hasCampaignProducts returns true for the given
 * products and cart.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InShopBannerProductsResponse
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType

object DrinkCampaignsHelper {

    fun getCampaignDrinks(shop: ShopModel, response:InShopBannerProductsResponse?): ArrayList<DrinkCampaignViewModel> {
        val campaignDrinks = ArrayList<DrinkCampaignViewModel>()
        // A null promoCampaigns makes campaignList null, so no campaign runs and the result is
        // empty.
        val campaignList = shop.promoCampaigns?.mapNotNull {
            PromoCampaignsRepository.getCampaign(it)
        }?.filter {
            it.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText
                    && it.isEnabled()
        }?.sortedByDescending { it.priority }
        val products = response?.campaigns?.flatMap { it.offers }?.distinctBy { it.id }?.toArrayList()
            ?: ArrayList()
        // Offers come before plain products, and each is deduplicated by id only within its own
        // list.
        val productsByDrinkId = ArrayList(products + (response?.campaigns?.flatMap { it.products }?.distinctBy { it.id }?.toList() ?: emptyList()))
        campaignList?.forEach { campaign ->
            val campaignProducts = productsByDrinkId.filter {
                campaign.drinkIds.contains(it.drinkId)
            }.toArrayList()
            // Campaigns that match no products are left out of the result.
            if (campaignProducts.isNotEmpty()) {
                // Removing claimed products from the pool means a product matching two campaigns
                // goes only to the higher-priority one.
                productsByDrinkId.removeAll(campaignProducts)
                campaignDrinks.add(DrinkCampaignViewModel(campaign = campaign, products = campaignProducts))
            }
        }
        return campaignDrinks
    }

    fun getCampaignsToShow(
        products: ArrayList<ProductModel>,
        cartProducts: ArrayList<CartProductModel>,
        drinkCampaignDrinks: ArrayList<DrinkCampaignViewModel>
    ): ArrayList<DrinkCampaignViewModel> {
        return (drinkCampaignDrinks.filter {
            !it.hasCampaignProducts(products, cartProducts)
        }).let {
            // Only when at least one group was dropped are the rest narrowed to COLLECTION_DRINK
            // and sorted by multiplier, highest first. For example, 3 in and 2 left get sorted,
            // while 3 left keep their input order.
            val sortedList = if(it.size < drinkCampaignDrinks.size){
                it.filter { campaignDrink ->
                    campaignDrink.campaign?.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText
                }.sortedByDescending { campaignDrink -> campaignDrink.campaign?.multiplier }
            } else {
                it
            }
            ArrayList(sortedList)
        }
    }
}
