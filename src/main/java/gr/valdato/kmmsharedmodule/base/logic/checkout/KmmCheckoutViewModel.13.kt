/*
 * Handles checkout taps on the bank loyalty, shop loyalty points and order comment controls, and
 * decides for each whether to apply a value directly, open a bottom sheet or show a dialog. The
 * handlers read and write the shared fields below: the selected payment method, the shop, the
 * chosen loyalty values and the total discount. Before a bottom sheet is shown, its Prefs are
 * stored in ViewModelPrefs and only then is the flow event sent, so the sheet can read them. Once
 * a value is applied, updateLoyaltySection or updateSections refreshes the state.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShop
import gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty.BankLoyaltyHelper
import gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsUtils
import gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsViewModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.cardConfirmation.KmmCardConfirmationViewModel
import gr.valdato.kmmsharedmodule.base.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointViewModel
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger

/**
 * Than shared code sto Checkout Screen
 */
class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    /**
     * Starts false, so the first comment toggle enables the comment section.
     */
    private var orderCommentIsChecked: Boolean = false
    /**
     * Passed both to the decision in shouldOpenBoxLoyaltyPointsBottomSheet and to the slider
     * items, so both work from the same balance.
     */
    private var userPoints: Int = 0
    /**
     * Must be assigned before onBankLoyaltyViewClicked runs, since reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    internal lateinit var selectedPaymentMethod: KmmPaymentMethod
    internal var shop: KmmShop? = null
    internal var orderComment: String? = null
    /**
     * Its monetaryValue is subtracted from totalOrderDiscount when the bank sheet Prefs are built.
     */
    internal var bankLoyaltyPointsSelectedValue: KmmCreditCardLoyaltyPoints.ConversionStep? = null
    /**
     * Null and 0 both count as no shop points applied in onBoxLoyaltyPointsSwitchClicked.
     */
    internal var boxLoyaltyPointsSelectedValueInCents: Int? = null
    /**
     * Includes the current loyalty selection, so the Prefs get the discount without it: 500 total
     * with 200 selected passes 300.
     */
    internal var totalOrderDiscount: Int = 0
    override var prefs: Prefs? = null


    override fun onBankLoyaltyViewClicked() {
        executeTask {
            // A payment method with no credit card ends the task with no feedback.
            val mSelectedPaymentMethod = selectedPaymentMethod.creditCard ?: return@executeTask
            val bankLoyaltyInfo =
                getBankLoyaltyInfoBasedOnSelectedCard()
            // With no loyalty info for the selected card, there is nothing to redeem.
            if (bankLoyaltyInfo == null) return@executeTask

            // The redeem check comes before the verification check, so a card that cannot redeem
            // never reaches the confirmation sheet.
            if (!mSelectedPaymentMethod.cardDetailsAddedByBox.canRedeem()) {
                return@executeTask
            } else if (!mSelectedPaymentMethod.cardDetailsAddedByBox.isVerified()) {
                // An unverified card is handed to the confirmation sheet through prefs, and no
                // points are selected in this tap.
                ViewModelPrefs.setCardConfirmationBSPrefs(
                    KmmCardConfirmationViewModel.Prefs(
                        mSelectedPaymentMethod
                    )
                )
                sendEvent(
                    KmmCheckoutFlow.ShowConfirmationBottomSheet
                )
                return@executeTask
            }


            //check if conversionSteps is not empty
            if (getUserCreditCardLoyaltyPoints()?.conversionSteps?.isEmpty() != false) return@executeTask

            //check if user can redeem with the minimum conversion step
            val minConversionStep = getUserCreditCardLoyaltyPoints()?.conversionSteps.orEmpty().first()
            // The emptiness check above must come first, because first() throws
            // NoSuchElementException on an empty list. A non-null message from this helper ends
            // the flow.
            val mErrorMsg = BankLoyaltyHelper.getMinPointsError(
                getUserCreditCardLoyaltyPoints()?.userTotalPoints ?: 0,
                bankLoyaltyInfo.loyaltyName,
                minConversionStep,
            )
            // The message is shown in a dialog, and no sheet or selection follows.
            mErrorMsg?.let {
                showDialog(null, it, KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x1)
                return@executeTask
            }

            //Check if conversionSteps has only one option
            if (getUserCreditCardLoyaltyPoints()?.conversionSteps?.size == 1) {
                // With exactly one conversion step there is nothing to choose, so that step is
                // applied directly without a sheet.
                showLoader(true)
                bankLoyaltyPointsSelectedValue =
                    getUserCreditCardLoyaltyPoints()?.conversionSteps.orEmpty().first()
                FirebaseLogger.logEvent(
                    "click_claim_loyalty_bank", "action" to "Enabled"
                )
                // The loader shown above stays on while updateLoyaltySection runs with this
                // closure.
                updateLoyaltySection(KmmCheckoutViewModelOnBankLoyaltyViewClickedClosure1x2(this@KmmCheckoutViewModel))
            } else {
                //Show Bank Loyalty Points BS
                ViewModelPrefs.setBankLoyaltyPointsBSPrefs(
                    KmmSelectBankLoyaltyPointsViewModel.Prefs(
                        cartPrice = getTotalCartPriceWithBags(),
                        finalOrderDiscount = totalOrderDiscount - (bankLoyaltyPointsSelectedValue?.monetaryValue
                            ?: 0),
                        currentLoyaltyPointSelectedValue = bankLoyaltyPointsSelectedValue?.monetaryValue
                            ?: 0,
                        sliderItems = KmmSelectBankLoyaltyPointsUtils.getSliderItems(
                            ArrayList(
                                getUserCreditCardLoyaltyPoints()?.conversionSteps.orEmpty()
                            )
                        ),
                        minConversionStep = ArrayList(
                            getUserCreditCardLoyaltyPoints()?.conversionSteps.orEmpty()
                        ),
                        loyaltyName = bankLoyaltyInfo.loyaltyName,
                        maxConversionStep = BankLoyaltyHelper.getMaxRedemptionConversionStepBasedOnUserPoints(
                            getUserCreditCardLoyaltyPoints()?.userTotalPoints ?: 0,
                            ArrayList(
                                getUserCreditCardLoyaltyPoints()?.conversionSteps.orEmpty()
                            )
                        )
                    )
                )
                // Sent only after the Prefs are stored, so the sheet opens with the current cart
                // price, steps and selection.
                sendEvent(
                    KmmCheckoutFlow.ShowBankLoyaltySectionBottomSheet
                )
            }
        }
    }

    override fun onBoxLoyaltyPointsSwitchClicked() {
        executeTask {
            // A positive value means points are applied, so this tap turns them off. Otherwise the
            // tap follows the same path as tapping the view.
            if ((boxLoyaltyPointsSelectedValueInCents ?: 0) > 0) {
                boxLoyaltyPointsSelectedValueInCents = null
                updateLoyaltySection()
                FirebaseLogger.logEvent(
                    "click_claim_loyalty_banner", "action" to "Disable"
                )
            } else {
                // Enabling reuses the view-click path, so the alert check and the sheet-or-apply
                // decision are not repeated here.
                onBoxLoyaltyPointsViewClicked()
            }
        }
    }

    override fun onBoxLoyaltyPointsViewClicked() {
        // If the alert check fails, the loyalty section is still refreshed.
        showBoxLoyaltyPointsAlertIfNeeded(
            onSuccess = {
                val (shouldOpenBottomSheet, newSelectedPoints) = KmmCheckoutPointsHelper.shouldOpenBoxLoyaltyPointsBottomSheet(
                    cartPriceWithoutDiscounts = getTotalCartPriceWithBags(),
                    loyaltyPointsStepInCents = shop?.loyaltyRuleStepInCentsForRedemption ?: 0,
                    loyaltyPointsToPointsRate = shop?.loyaltyPointsToRedeemRate ?: 0,
                    userPoints = userPoints
                )
                if (shouldOpenBottomSheet) {
                    // The slider items come from the same inputs as the decision above, so the
                    // sheet offers the range the helper checked.
                    ViewModelPrefs.setSelectLoyaltyPointsBS(
                        KmmSelectLoyaltyPointViewModel.Prefs(
                            cartPrice = getTotalCartPriceWithBags(),
                            userPoints = userPoints,
                            finalOrderDiscount = totalOrderDiscount - (boxLoyaltyPointsSelectedValueInCents ?: 0),
                            currentLoyaltyPointSelectedValue = boxLoyaltyPointsSelectedValueInCents ?: 0,
                            shopData = shop,
                            sliderItems = KmmCheckoutPointsHelper.getBoxLoyaltySliderItems(
                                cartPriceWithoutDiscounts = getTotalCartPriceWithBags(),
                                loyaltyPointsStepInCents = shop?.loyaltyRuleStepInCentsForRedemption ?: 0,
                                loyaltyPointsToPointsRate = shop?.loyaltyPointsToRedeemRate ?: 0,
                                userPoints = userPoints
                            )
                        )
                    )
                    sendEvent(
                        KmmCheckoutFlow.ShowSelectPointsBottomSheet
                    )
                } else {
                    // No sheet is needed, so the value the helper worked out is applied as it is.
                    boxLoyaltyPointsSelectedValueInCents = newSelectedPoints
                    updateLoyaltySection()
                    FirebaseLogger.logEvent(
                        "click_claim_loyalty_banner", "action" to "Enabled"
                    )
                }
            },
            onFailure = {
                updateLoyaltySection()
            }
        )
    }

    override fun onCommentToggleClicked() {
        // The comment text is cleared on every toggle, whether it enables or disables, so a
        // re-enabled section starts empty.
        orderCommentIsChecked = !orderCommentIsChecked
        orderComment = null
        executeTask {
            // Only the COMMENT section is refreshed, and the loyalty sections stay as they are.
            updateSections(arrayOf(KmmCheckoutState.Type.COMMENT))
            // Logged after the flip, so a change from false to true logs "Enable".
            FirebaseLogger.logEvent(
                "click_comments_checkout",
                "action" to if (orderCommentIsChecked) "Enable" else "Disable"
            )
        }
    }
}
