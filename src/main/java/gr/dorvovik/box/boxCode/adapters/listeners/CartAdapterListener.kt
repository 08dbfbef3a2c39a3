/*
 * Callback contract for a cart list. It reports a tapped product row, a quantity change with the
 * new value, and a tap on the drink promotion banner, which passes that banner's campaign data.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel

import java.util.ArrayList

interface CartAdapterListener {

    fun didSelect(model: CartProductViewModel)

    fun quantityChanged(model: CartProductViewModel, newQuantity: Int)

    fun drinkPromoBannerClicked(data: ArrayList<DrinkCampaignViewModel>)

}
