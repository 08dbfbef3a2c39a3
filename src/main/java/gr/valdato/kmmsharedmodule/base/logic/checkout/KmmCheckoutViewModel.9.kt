/*
 * Each handler records a new checkout choice in view-model state and then asks updateSections to
 * rebuild only the section types it affects. Most handlers wrap their work in executeTask.
 * updatePaymentSection is a suspend function instead, so its caller must already be in a
 * coroutine. It runs the payment-method checks first and, if asked, refreshes the coupons. It then
 * rebuilds the payment-related sections with the campaign-dialog flag set, and may run the bank
 * loyalty check before calling onComplete.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro

// Handlers that refresh the delivery, donation, invoice, loyalty, payment and
// product replacement sections of the checkout.
// Members used here and declared elsewhere in the class:
//   private fun applyChecksForPaymentMethod()
//   suspend fun checkBankLoyalty(onComplete: (suspend () -> Unit)?)
//   private fun refreshTheCouponsAndCheckTheSelectedCoupon(onComplete: (suspend () -> Unit)?)
//   private suspend fun updateSections(sectionTypes: Array<KmmCheckoutState.Type>, shouldCheckForCampaignDialog: Boolean)
class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    ///////////////////////////////////////////////////////////////////////
    // PROPERTIES
    ///////////////////////////////////////////////////////////////////////
    internal var productReplacementMethod: KmmProductReplacementMethodEnum? = null
    /**
     * Null means no donation has been chosen; the checks below read it as 0.
     */
    internal var donationSelectedValueInCents: Int? = null
    internal var invoice: ApiInvoiceRequest? = null
    /**
     * Keeps the last non-null invoice passed to updateInvoiceSection, so a null call clears
     * invoice but leaves this copy in place.
     */
    private var invoiceForTheUi: ApiInvoiceRequest? = null

    ///////////////////////////////////////////////////////////////////////
    // HANDLERS
    ///////////////////////////////////////////////////////////////////////
    private fun updateDeliveryTime() {
        executeTask {
            updateSections(arrayOf(KmmCheckoutState.Type.DELIVERY_SECTION))
        }
    }
    internal fun updateDonation(selectedValueInCents: Int) {
        executeTask {
            donationSelectedValueInCents = selectedValueInCents
            updateSections(arrayOf(KmmCheckoutState.Type.DONATION))
            // A value of 250 logs the "on" event with the amount formatted from cents, while 0 or
            // a negative value logs the "off" event with no amount.
            if ((donationSelectedValueInCents ?: 0) > 0) {
                FirebaseLogger.logEvent("click_donation_banner_on", Pair("donation_amount", (donationSelectedValueInCents ?: 0).formatWithEuro(fromCents = true)))
            } else {
                FirebaseLogger.logEvent("click_donation_banner_off")
            }
        }
    }
    private fun updateInvoiceSection(invoice: ApiInvoiceRequest?) {
        executeTask {
            // The qualified this is needed because the parameter has the same name as the
            // property.
            this@KmmCheckoutViewModel.invoice = invoice
            if (invoice != null) invoiceForTheUi = invoice
            updateSections(arrayOf(KmmCheckoutState.Type.INVOICE))
        }
    }
    internal fun updateLoyaltySection(onComplete: (suspend () -> Unit)? = null) {
        executeTask {
            // Passes an empty list of section types to updateSections, then runs onComplete inside
            // the same task once that call returns.
            updateSections(emptyArray())
            onComplete?.invoke()
        }
    }
    private suspend fun updatePaymentSection(checkForBankLoyalty: Boolean = false,
                                             updateTheBagsSection: Boolean = false,
                                             shouldRefreshTheCoupons: Boolean = false,
                                             onComplete: (suspend () -> Unit)?) {
        // Runs before any section is rebuilt.
        applyChecksForPaymentMethod()
        //Create the payment campaign section list
        val sectionsWithCampaignDialog = arrayListOf(KmmCheckoutState.Type.PAYMENT_CAMPAIGN,
            KmmCheckoutState.Type.PAYMENT,
            KmmCheckoutState.Type.TIP, KmmCheckoutState.Type.DONATION)
        //Add Bags section if needed
        if (updateTheBagsSection) sectionsWithCampaignDialog.add(KmmCheckoutState.Type.BAGS)
        //Should refresh the coupons
        if (shouldRefreshTheCoupons) {
            // In this branch the section update, the bank check and onComplete all run in the
            // callback, after the coupons are refreshed. The return below keeps the sections from
            // being rebuilt a second time.
            refreshTheCouponsAndCheckTheSelectedCoupon {
                updateSections(sectionsWithCampaignDialog.toTypedArray(), true)
                //Should check bank
                if (checkForBankLoyalty) {
                    checkBankLoyalty { onComplete?.invoke() }
                } else {
                    onComplete?.invoke()
                }
            }
            return
        }
        //Update sections - Campaign dialog
        updateSections(sectionsWithCampaignDialog.toTypedArray(), true)
        //Check bank loyalty
        if (!checkForBankLoyalty) {
            // On every path onComplete is called once, either here or by checkBankLoyalty, which
            // receives it as its callback.
            onComplete?.invoke()
            return
        }
        checkBankLoyalty(onComplete)
    }
    private fun updateProductReplacement(method: KmmProductReplacementMethodEnum?) {
        executeTask {
            productReplacementMethod = method
            updateSections(arrayOf(KmmCheckoutState.Type.PRODUCTS_REPLACEMENT))
        }
    }

}
