package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum
import gr.valdato.kmmsharedmodule.utils.formatWithEuro

class KmmCheckoutViewModel: KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

	/**
	 * A value in cents, for example 150. Null means no donation has been chosen yet.
	 */
	internal var donationSelectedValueInCents: Int? = null
	internal var invoice: ApiInvoiceRequest? = null
	/**
	 * Keeps the last non-null invoice, so it can outlive a later null assignment to invoice.
	 */
	private var invoiceForTheUi: ApiInvoiceRequest? = null
	internal var productReplacementMethod: KmmProductReplacementMethodEnum? = null

	/**
	 * Stores the selected donation, updates the donation section and logs the change.
	 */
	internal fun updateDonation(selectedValueInCents: Int) {
		executeTask {
			this@KmmCheckoutViewModel.donationSelectedValueInCents = selectedValueInCents
			updateSections(arrayOf(KmmCheckoutState.Type.DONATION))

			// A null or non-positive amount counts as 0, so it logs the "off" event. A positive
			// amount such as 150 is logged in euros because formatWithEuro is called with isCents
			// = true.
			val donationAmount = donationSelectedValueInCents ?: 0
			if (donationAmount > 0) {
				FirebaseLogger.logEvent("click_donation_banner_on", "donation_amount" to donationAmount.formatWithEuro(isCents = true))
			} else {
				FirebaseLogger.logEvent("click_donation_banner_off")
			}
		}
	}

	/**
	 * Stores the invoice and updates the invoice section.
	 * Also updates the [invoiceForTheUi] if the invoice is not null.
	 */
	private fun updateInvoiceSection(invoice: ApiInvoiceRequest?) {
		executeTask {
			this@KmmCheckoutViewModel.invoice = invoice
			if (invoice != null) {
				// only a non-null invoice is kept for the ui
				this@KmmCheckoutViewModel.invoiceForTheUi = invoice
			}
			updateSections(arrayOf(KmmCheckoutState.Type.INVOICE))
		}
	}

	/**
	 * Updates the sections and then calls [onComplete], if any.
	 */
	internal fun updateLoyaltySection(onComplete: (suspend () -> Unit)? = null) {
		executeTask {
			updateSections(arrayOf())
			onComplete?.invoke()
		}
	}

	/**
	 * Updates every section that has to do with the payment.
	 */
	private suspend fun updatePaymentSection(
		checkForBankLoyalty: Boolean = false,
		updateTheBagsSection: Boolean = false,
		shouldRefreshTheCoupons: Boolean = false,
		onComplete: (suspend () -> Unit)? = null
	) {
		// Runs before any branch below, so every section update and loyalty check comes after
		// these payment checks.
		applyChecksForPaymentMethod()

		// the sections to update, checking for any campaign dialog to show
		val changedSections = arrayListOf(
			KmmCheckoutState.Type.PAYMENT_CAMPAIGN,
			KmmCheckoutState.Type.PAYMENT,
			KmmCheckoutState.Type.TIP,
			KmmCheckoutState.Type.DONATION,
		)

		// Bags are refreshed only on request and are added to the fixed payment-related sections.
		if (updateTheBagsSection) {
			changedSections.add(KmmCheckoutState.Type.BAGS)
		}

		if (shouldRefreshTheCoupons) {
			// refreshing the coupons and checking the selected coupon before updating the sections
			refreshTheCouponsAndCheckTheSelectedCoupon {
				// updating the ui
				updateSections(changedSections.toTypedArray(), true)
				// checking for the bank loyalty
				if (checkForBankLoyalty) {
					// Here onComplete is passed on wrapped, so it runs only after the coupons and
					// the sections have been refreshed.
					checkBankLoyalty(onComplete = KmmCheckoutViewModelUpdatePaymentSectionClosure2x1(onComplete))
				} else {
					onComplete?.invoke()
				}
			}
		} else {
			// updating the ui
			updateSections(changedSections.toTypedArray(), true)
			// checking for the bank loyalty
			if (checkForBankLoyalty) {
				// In this path onComplete is handed on only when the bank loyalty check runs.
				checkBankLoyalty(onComplete = onComplete)
			}
		}
	}

	/**
	 * Stores the product replacement method and updates its section.
	 */
	private fun updateProductReplacement(productReplacementMethod: KmmProductReplacementMethodEnum?) {
		executeTask {
			this@KmmCheckoutViewModel.productReplacementMethod = productReplacementMethod
			updateSections(arrayOf(KmmCheckoutState.Type.PRODUCTS_REPLACEMENT))
		}
	}

}
