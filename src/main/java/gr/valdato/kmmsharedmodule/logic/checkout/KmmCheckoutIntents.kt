package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseIntents

/**
 * Checkout screen actions. The comment and phone parameters accept null.
 */
interface KmmCheckoutIntents : KmmBaseIntents {
    fun showAddressPicker()

    fun showTimeslotsBottomSheet()
    fun deselectTheInvoice()
    fun showInvoiceBottomSheet()
    fun onCommentToggleClicked()
    fun onPlasticBagsClicked()
    fun onProductReplacementClicked()
    fun showPriceCalculationBottomSheet()
    fun onSaveOrderComment(comment: String?)
    fun checkAndSaveTheContactPhone(phone: String?)

}
