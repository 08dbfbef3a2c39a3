/*
 * Pairs a promo campaign with the shop cells shown for it.
 */
package gr.dorvovik.box.boxCode.dataLayer.models

import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

data class CampaignViewModel(var campaign:PromoCampaignModel, var shops:ArrayList<ShopCellViewModel>){

    /**
     * Gives an empty campaign and an empty shop list.
     */
    constructor():this(PromoCampaignModel(), ArrayList())
}
