/*
 * Holds a campaign's name with mutable lists of its products and offers, both starting empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.db.models.ProductModel

class InShopCampaignModel() {

    var products = ArrayList<ProductModel>()
    var offers = ArrayList<ProductModel>()
    var campaignName = ""
}
