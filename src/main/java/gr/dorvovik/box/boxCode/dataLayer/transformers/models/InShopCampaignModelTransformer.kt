/*
 * Turns an ApiInShopCampaignModel into an InShopCampaignModel holding the campaign name plus
 * converted offer and product lists. Offers that report themselves unavailable are dropped.
 * Available offers get the given collectionType and supermarketGroup before ProductsTransformer
 * converts them. Products get supermarketGroup on their category and are converted with
 * collectionType and tastes. An item whose conversion throws an Exception is logged as a non-fatal
 * event with its _id and then skipped, so the remaining items are still converted.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiInShopCampaignModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.InShopCampaignModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel

class InShopCampaignModelTransformer {
    companion object {
        fun transform(
            apiModel: ApiInShopCampaignModel,
            collectionType: Int,
            supermarketGroup: Int,
            tastes: ArrayList<TasteModel>
        ): InShopCampaignModel {

        val model = InShopCampaignModel()
        // A null campaign name becomes an empty string.
        model.campaignName = apiModel.name ?: ""
        val offers = apiModel.offers?.map { offer ->
            try {
                if (offer.isOfferAvailable()) {
                    offer.collectionType = collectionType
                    offer.supermarketGroup = supermarketGroup
                    ProductsTransformer.transform(offer)
                } else {
                    null
                }
            } catch (e: Exception) {
                DSQApplication.LogNonFatalCustomEvent("trfProduct_Offer", e.localizedMessage + ": " + offer._id, "", "")
                null
            }
        }?.filterNotNull() ?: ArrayList()
        // A null products or offers list from the API gives an empty list.
        model.products = ArrayList(apiModel.products?.map { subProduct ->
            try {
                subProduct.category?.supermarketGroup = supermarketGroup
                ProductsTransformer.transform(subProduct, collectionType = collectionType, tastes = tastes)
            } catch (e: Exception) {
                DSQApplication.LogNonFatalCustomEvent("trfProduct", e.localizedMessage + ": " + subProduct._id, "", "")
                null
            }
        }?.filterNotNull() ?: ArrayList())
        model.offers = ArrayList(offers)
        return model }
    }
}
