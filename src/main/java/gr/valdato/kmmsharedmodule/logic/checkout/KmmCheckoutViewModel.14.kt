package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.BankLoyaltyHelper
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsUtils
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation.KmmCardConfirmationViewModel
import gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointViewModel
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger

class KmmCheckoutViewModel : KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    private lateinit var prefs: Prefs

    /* State Parameters */
    lateinit var priceCalculationItems: PriceCalculationItems
    lateinit var selectedPaymentMethod: KmmPaymentMethod
    private var userPoints: Int = 0
    var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    var boxLoyaltyPointsSelectedValueInCents: Int? = null
    private var orderCommentIsChecked: Boolean = false
    var orderComment: String? = null
    var shop: KmmShop? = null

    fun onBankLoyaltyViewClicked() {
        executeTask {
            val paymentMethod = selectedPaymentMethod.creditCard ?: return@executeTask
            val bankLoyaltyInfo = getBankLoyaltyInfoBasedOnSelectedCard() ?: return@executeTask
            // Cards that cannot redeem fall through with no event at all, so the click is ignored.
            if (paymentMethod.cardDetailsAddedByBox.canRedeem()) {
                if (paymentMethod.cardDetailsAddedByBox.isVerified()) {
                    val bankLoyaltyPoints = getUserCreditCardLoyaltyPoints()
                    val oneStepLoyaltyType = bankLoyaltyPoints?.conversionSteps?.let { conversionSteps ->
                        if (conversionSteps.isNotEmpty()) {
                            // Non-empty was just checked, so first() cannot throw here; an empty
                            // or missing step list ends the task through the elvis return.
                            ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf()).first()
                        } else {
                            null
                        }
                    } ?: return@executeTask
                    val minPointsErrorMessage = BankLoyaltyHelper.getMinPointsError(
                        userPoints = getUserCreditCardLoyaltyPoints()?.userTotalPoints ?: 0,
                        bankName = bankLoyaltyInfo.loyaltyName,
                        oneStepLoyalty = oneStepLoyaltyType
                    )
                    // A non-null message means the card's points cannot reach the first conversion
                    // step; the dialog replaces the selection flow entirely.
                    if (minPointsErrorMessage != null) {
                        showDialog(
                            subTitle = minPointsErrorMessage,
                            acknowledged = KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x1
                        )
                        return@executeTask
                    }
                    val selectBankLoyaltyPointsModel =
                        getUserCreditCardLoyaltyPoints()?.conversionSteps.let { conversionSteps ->
                            if (conversionSteps?.size == 1) {
                                showLoader(true)
                                bankLoyaltyPointsSelectedValue =
                                    ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf()).first()
                                FirebaseLogger.logEvent(
                                    "click_claim_loyalty_bank",
                                    "action" to "Enabled"
                                )
                                updateLoyaltySection(
                                    onComplete = KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x2(this@KmmCheckoutViewModel)
                                )
                                return@executeTask
                            } else {
                                val sliderItems = KmmSelectBankLoyaltyPointsUtils.getSliderItems(
                                    ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf())
                                )
                                val defaultSliderItemConversionStep = BankLoyaltyHelper.getMaxRedemptionConversionStepBasedOnUserPoints(
                                    userPoints = getUserCreditCardLoyaltyPoints()?.userTotalPoints ?: 0,
                                    conversionSteps = ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf())
                                )
                                KmmSelectBankLoyaltyPointsViewModel.Prefs(
                                    totalPriceOfBags = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags()),
                                    boxOrderDiscountAmount = priceCalculationItems.totalOrderDiscount - (bankLoyaltyPointsSelectedValue?.monetaryValue ?: 0),
                                    preSelectedBankSliderItem = bankLoyaltyPointsSelectedValue?.monetaryValue ?: 0,
                                    bankSliderItems = sliderItems,
                                    fullBankLoyaltyInfo = ArrayList(getUserCreditCardLoyaltyPoints()?.conversionSteps ?: arrayListOf()),
                                    bankName = bankLoyaltyInfo.loyaltyName,
                                    defaultBankSliderItemConversionStep = defaultSliderItemConversionStep
                                )
                            }
                        }
                    ViewModelPrefs.setBankLoyaltyPointsBSPrefs(selectBankLoyaltyPointsModel)
                    sendEvent(KmmCheckoutFlow.ShowBankLoyaltySectionBottomSheet)
                    return@executeTask
                }
                // Reached only when the card can redeem but is not verified; the user is sent to
                // confirm the card instead of seeing the points sheet.
                ViewModelPrefs.setCardConfirmationBSPrefs(KmmCardConfirmationViewModel.Prefs(paymentMethod))
                sendEvent(KmmCheckoutFlow.ShowConfirmationBottomSheet)
            }
        }
    }

    fun onBoxLoyaltyPointsSwitchClicked() {
        executeTask {
            // A null value counts as zero, so the switch treats both as "off" and opens the
            // selection flow rather than clearing.
            if ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0) {
                // Null, not zero, marks the box points as not applied.
                boxLoyaltyPointsSelectedValueInCents = null
                updateLoyaltySection()
                FirebaseLogger.logEvent("click_claim_loyalty_banner", "action" to "Disable")
            } else {
                onBoxLoyaltyPointsViewClicked()
            }
        }
    }

    fun onBoxLoyaltyPointsViewClicked() {
        showBoxLoyaltyPointsAlertIfNeeded(
            onSuccess = {
                val (shouldShowBottomSheet, selectedValue) = KmmCheckoutPointsHelper.shouldOpenBoxLoyaltyPointsBottomSheet(
                    totalPrice = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags()),
                    stepValue = shop?.loyaltyRuleStepInCentsForRedemption ?: 0,
                    stepPoints = shop?.loyaltyPointsToRedeemRate ?: 0,
                    userPoints = userPoints
                )
                if (shouldShowBottomSheet) {
                    // Show the bottom sheet to select points
                    ViewModelPrefs.setSelectLoyaltyPointsBS(
                        KmmSelectLoyaltyPointViewModel.Prefs(totalOrderAmount = priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags()),
                            userPoints = userPoints,
                            totalOrderDiscount = priceCalculationItems.totalOrderDiscount - (boxLoyaltyPointsSelectedValueInCents
                                    ?: 0),
                            preSelectedPointsSliderItem = boxLoyaltyPointsSelectedValueInCents ?: 0,
                            shop = shop,
                            pointsSliderItems = KmmCheckoutPointsHelper.getBoxLoyaltySliderItems(
                                priceCalculationItems.getTotalOrderPriceForCheckingPointsAndCoupons(getTotalPriceOfBags()),
                                shop?.loyaltyRuleStepInCentsForRedemption ?: 0,
                                shop?.loyaltyPointsToRedeemRate ?: 0,
                                userPoints = userPoints
                            )
                        )
                    )
                    sendEvent(KmmCheckoutFlow.ShowSelectPointsBottomSheet)
                } else {
                    // The helper found no choice worth offering, so its single value is applied
                    // directly instead of opening the sheet.
                    boxLoyaltyPointsSelectedValueInCents = selectedValue
                    updateLoyaltySection()
                    FirebaseLogger.logEvent("click_claim_loyalty_banner", "action" to "Enabled")
                }
            },
            onFailure = {
                updateLoyaltySection()
            }
        )
    }

    override fun onCommentToggleClicked() {
        // Toggling the comment option always clears any entered comment
        orderCommentIsChecked = !orderCommentIsChecked
        orderComment = null
        executeTask {
            // Only the comment section is redrawn; price and loyalty sections are untouched by
            // this toggle.
            updateSections(arrayOf(KmmCheckoutState.Type.COMMENT))
            val action = if (orderCommentIsChecked) "Enable" else "Disable"
            FirebaseLogger.logEvent("click_comments_checkout", "action" to action)
        }
    }
}
