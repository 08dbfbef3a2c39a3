package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmDaasShopDelay
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.communication.domain.KmmTimeSlot
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum

class KmmCheckoutViewModel() : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(), KmmCheckoutIntents {

    var isPlasticBagsSelected: Boolean = false
    var quantityOfPlasticBags: Int = 0
        private set
    var selectedPaymentMethod: KmmPaymentMethod? = null
    private var orderCommentIsChecked: Boolean = false

    var pricePerPlasticBags: Int = 0
    private var prefs: Prefs? = null

    var donationSelectedValueInCents: Int? = null
    var invoice: ApiInvoiceRequest? = null
    var orderComment: String? = null
    var productReplacementMethod: KmmProductReplacementMethodEnum? = null
    var selectedContactPhone: String? = null
    var shop: KmmShop? = null
    var tipSelectedValueInCents: Int? = null
    var userSelectedAddress: KmmAddress? = null
    var usersCards: ArrayList<KmmCard>? = null
    var selectedDeliveryTime: KmmMyBoxDeliverTimeType? = null
    var selectedOrderType: KmmOrderTypeEnum? = null
    private var deliveryTimeSlots: List<KmmTimeSlot>? = null
    private var daasShopDelay: KmmDaasShopDelay? = null
    var paymentCampaigns: List<PromoCampaignModel>? = null

    // Rebuilds the requested sections from the current selections and pushes them into the state.
    private suspend fun updateSections(types: Array<KmmCheckoutState.Type>, shouldCheckForCampaignDialog: Boolean = false) {
        // Starts from the current state's sections so that section types not listed in types keep
        // their previous value. If there is no state yet, it starts from empty Sections.
        var dialogState = getStateValue()
        var sections = dialogState?.sections ?: KmmCheckoutState.Sections()

        // Each type replaces only its own field on a fresh copy, and later types see the earlier
        // copies. A duplicate type just rebuilds the same section again with the same inputs.
        types.forEach { type ->

            when (type) {
                KmmCheckoutState.Type.CONTACT_PHONE -> {
                    sections = sections.copy(
                        contactSection = KmmCheckoutUtils.getContactSection(selectedContactPhone, true),
                    )
                }
                KmmCheckoutState.Type.COMMENT -> {
                    sections = sections.copy(commentsSection = KmmCheckoutUtils.getCommentsSection(orderComment, orderCommentIsChecked, userSelectedAddress))
                }
                KmmCheckoutState.Type.DELIVERY_SECTION -> {
                    // The delivery time and order type are sent as a flow event before the section
                    // is rebuilt. This happens every time DELIVERY_SECTION is in types, even when
                    // nothing changed.
                    sendEvent(KmmCheckoutFlow.UpdateDeliveryTimeAndType(selectedOrderType, selectedDeliveryTime))
                    sections = sections.copy(
                        deliverySection = KmmCheckoutUtils.getDeliverySection(
                            shop = shop,
                            orderType = selectedOrderType,
                            deliveryTime = selectedDeliveryTime,
                            userSelectedAddress = userSelectedAddress,
                            deliveryTimeSlots = deliveryTimeSlots,
                            daasShopDelay = daasShopDelay,
                        ),
                    )
                }
                KmmCheckoutState.Type.PAYMENT -> {
                    // This runs before building the section, so the section is built from the
                    // selectedPaymentMethod left after the checks.
                    applyChecksForPaymentMethod()
                    sections = sections.copy(paymentSection = KmmCheckoutUtils.getPaymentSection(selectedPaymentMethod = selectedPaymentMethod))
                }
                KmmCheckoutState.Type.BAGS -> {
                    sections = sections.copy(bagsSection = KmmCheckoutUtils.getPlasticBagsSection(shop, isPlasticBagsSelected, pricePerPlasticBags, quantityOfPlasticBags))
                }
                KmmCheckoutState.Type.PAYMENT_CAMPAIGN -> {
                    // This uses selectedPaymentMethod as it stands at this point. If PAYMENT comes
                    // later in types, the campaign section may be built from the method before the
                    // payment checks.
                    sections = sections.copy(paymentCampaignSection = KmmCheckoutUtils.getPaymentCampaignSection(paymentCampaigns, usersCards, selectedPaymentMethod))
                }
                KmmCheckoutState.Type.TIP -> {
                    // The tip section depends on the payment method, so the same payment checks
                    // run here. This keeps it correct when TIP is updated without PAYMENT.
                    applyChecksForPaymentMethod()
                    sections = sections.copy(tipSection = KmmCheckoutUtils.getTipSection(shop, selectedOrderType, selectedPaymentMethod, getPrefs()?.tipInfoModel, tipSelectedValueInCents))
                }
                KmmCheckoutState.Type.DONATION -> {
                    // The donation section also depends on the payment method, so the checks run
                    // again here for the same reason.
                    applyChecksForPaymentMethod()
                    sections = sections.copy(donationSection = KmmCheckoutUtils.getDonationSection(getPrefs()?.ekeInfoModel, selectedPaymentMethod, donationSelectedValueInCents))
                }
                KmmCheckoutState.Type.INVOICE -> {
                    sections = sections.copy(invoiceSection = KmmCheckoutUtils.getInvoiceSection(shop, invoice))
                }
                KmmCheckoutState.Type.PRODUCTS_REPLACEMENT -> {
                    sections = sections.copy(replacementSection = KmmCheckoutUtils.getReplacementSection(shop, productReplacementMethod))
                }
                else -> Unit
            }
        }

        // Everything is pushed in one call after the loop, so the state changes once per call and
        // not once per type.
        updateSectionsAndCartButton(sections = sections, shouldCheckForCampaignDialog = shouldCheckForCampaignDialog)
    }
}
