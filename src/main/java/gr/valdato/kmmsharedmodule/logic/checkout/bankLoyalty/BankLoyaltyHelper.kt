/*
 * Works out what checkout shows and does for a card's bank loyalty points.
 * handleCreditCardSelection first checks that the card can redeem. It then finds matching loyalty
 * info through getBankLoyaltyInfoModel and uses needToSeeTheAlert to choose whether to show the
 * alert. getConversionStepsAndUserPoints loads the card's points and conversion steps, and stores
 * each fetch in the caller's list. getBankSectionLeftSide and getBankSectionRightSide build the
 * two halves of the discount section. Each branches on verification and, when no step is selected
 * yet, uses getMaxRedemptionConversionStepBasedOnUserPoints.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.utils.addSpace
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.orFalse

object BankLoyaltyHelper {

    /**
     * Returns the localized not-enough-points message only when userPoints is below the step's
     * cost, otherwise null, meaning no error. For example, 400 points against a 500-point step
     * gives the message, while exactly 500 gives null.
     */
    fun getMinPointsError(
        userPoints: Int,
        loyaltyName: String,
        conversionStep: KmmCreditCardLoyaltyPoints.ConversionStep,
    ): String? {
        return if (userPoints < conversionStep.points)
            getStringRes(strings.not_enough_points, loyaltyName)
        else
            null
    }

    /**
     * The caller's list acts as a cache keyed by boxId. On a miss the repository is called and a
     * successful result is appended to that same list, so later calls with the same list skip the
     * request. Errors are not stored, so a failed lookup is tried again next time. A null boxId is
     * matched and requested as the empty string.
     */
    suspend fun getConversionStepsAndUserPoints(
        userCard: KmmCard,
        creditCardLoyaltyPointsModels: ArrayList<KmmCreditCardLoyaltyPoints>,
        paymentRepository: PaymentRepository,
    ): KmmResult<KmmCreditCardLoyaltyPoints> {
        return creditCardLoyaltyPointsModels.firstOrNull { it.boxId == userCard.cardDetailsAddedByBox.boxId.orEmpty() }?.let {
            KmmResult.Success(it)
        } ?: run {
            when (val result =
                paymentRepository.getConversionStepsAndPointsForCreditCard(userCard.cardDetailsAddedByBox.boxId.orEmpty())) {
                is KmmResult.Success -> {
                    creditCardLoyaltyPointsModels.add(result.data)
                    KmmResult.Success(result.data)
                }

                is KmmResult.Error -> KmmResult.Error(result.error)
            }
        }
    }

    fun getMaxRedemptionConversionStepBasedOnUserPoints(
        userPoints: Int?,
        conversionStep: ArrayList<KmmCreditCardLoyaltyPoints.ConversionStep>?,
    ): KmmCreditCardLoyaltyPoints.ConversionStep? {
        // A null or empty step list, or unknown points, means there is no step to offer.
        return if (conversionStep.isNullOrEmpty() || userPoints == null) {
            null
        } else {
            // Takes the last step in list order whose cost fits the points. With steps of 500,
            // 1000 and 2000 and 1200 points, this picks the 1000 step. With 300 points nothing
            // fits and the 2000 step is returned.
            val step = conversionStep.lastOrNull { it.points <= userPoints }

            //if the user has fewer points than every conversion step, fall back to the last step
            step ?: conversionStep.last()
        }
    }

    /**
     * A card with no loyalty object counts as unverified, so it needs the alert until
     * hasSeenTheAlert is true.
     */
    private fun needToSeeTheAlert(userCard: KmmCard, hasSeenTheAlert: Boolean): Boolean {
        val verified = userCard.cardDetailsAddedByBox.loyalty?.isVerified.orFalse()
        return if (verified) {
            false
        } else {
            !hasSeenTheAlert
        }
    }

    fun getBankLoyaltyInfoModel(
        userCard: KmmCard?,
        bankLoyaltyInfoList: ArrayList<KmmBankLoyaltyInfo>,
        shopVertical: String,
    ): KmmBankLoyaltyInfo? {

        if (userCard == null) return null

        // The first entry in list order wins when several match. An empty businessVertical makes
        // an entry apply to every shop vertical.
        val bankLoyaltyInfo = bankLoyaltyInfoList.firstOrNull { bankLoyalty ->
            KmmCampaignsHelper.promoCampaignCardAcceptsCard(
                bankLoyalty.cardDetailsModel,
                userCard.cardDetailsAddedByBox,
            ) && (bankLoyalty.businessVertical.isEmpty() || bankLoyalty.businessVertical == shopVertical)
        }

        return bankLoyaltyInfo
    }

    fun getBankSectionLeftSide(
        userSelectedCard: KmmCard,
        bankLoyaltyPointsSelectedConversionStep: KmmCreditCardLoyaltyPoints.ConversionStep?,
        userCreditCardLoyaltyPoints: KmmCreditCardLoyaltyPoints?,
        bankLoyaltyInfo: KmmBankLoyaltyInfo,
    ): KmmCheckoutState.DiscountSection.BankLoyalty.Left {
        // Verification here is read from isVerified() on the card details, not from the loyalty
        // flag that handleCreditCardSelection reads.
        return if (userSelectedCard.cardDetailsAddedByBox.isVerified().not()) {

            //user that has not verified its points yet will see his loyalty provider brand image
            KmmCheckoutState.DiscountSection.BankLoyalty.Left(
                topIcon = null,
                backgroundShouldBeVisible = true,
                largeIcon = bankLoyaltyInfo.checkoutInfo.bigLogo?.getImage()?.toKmmImage(),
                amount = null,
            )

        } else {

            // Uses the selected step's value first, then the best step the user's points allow,
            // and then 0. So with no points data the amount is the formatted zero, never null.
            val monetaryValueToUse =
                bankLoyaltyPointsSelectedConversionStep?.monetaryValue?.formatWithEuro(0, 2, true, false)
                    ?: (getMaxRedemptionConversionStepBasedOnUserPoints(
                        userPoints = userCreditCardLoyaltyPoints?.userTotalPoints,
                        conversionStep = userCreditCardLoyaltyPoints?.conversionSteps
                    )?.monetaryValue ?: 0).formatWithEuro(0, 2, true, false)

            //user that has verified his points will see a previous selection price or max price
            //he can redeem based on the points that he has
            KmmCheckoutState.DiscountSection.BankLoyalty.Left(
                topIcon = bankLoyaltyInfo.checkoutInfo.smallLogo?.getImage()?.toKmmImage(),
                backgroundShouldBeVisible = true,
                largeIcon = null,
                amount = monetaryValueToUse,
            )

        }
    }

    fun getBankSectionRightSide(
        userSelectedCard: KmmCard,
        bankLoyaltyPointsSelectedConversionStep: KmmCreditCardLoyaltyPoints.ConversionStep?,
        userCreditCardLoyaltyPoints: KmmCreditCardLoyaltyPoints?,
        bankLoyaltyInfo: KmmBankLoyaltyInfo,
    ): KmmCheckoutState.DiscountSection.BankLoyalty.Right {
        // There are three outcomes: NotVerified, Checked when a step is already selected, and
        // Verified otherwise. Each one either fills the icon fields or puts one composed text in
        // the last positional argument.
        return if (userSelectedCard.cardDetailsAddedByBox.isVerified().not()) {

            //user that has not verified its points yet will see a title inviting him to verify them
            if (bankLoyaltyInfo.checkoutInfo.pointsImage != null) {
                KmmCheckoutState.DiscountSection.BankLoyalty.Right.NotVerified(
                    topTextWithIcon = getStringRes(strings.bank_points_selection_title),
                    topIcon = bankLoyaltyInfo.checkoutInfo.pointsImage?.getImage()?.toKmmImage(),
                    bottomTextWithIcon = getStringRes(strings.and_earn_discount),
                    null,
                )
            } else {
                // Without a points image, the title, the points word and the discount text are
                // joined into one string, and every icon-related field stays null.
                val text =
                    getStringRes(strings.bank_points_selection_title) +
                        getStringRes(strings.points_plural).addSpace(true, true) +
                        getStringRes(strings.and_earn_discount)
                KmmCheckoutState.DiscountSection.BankLoyalty.Right.NotVerified(
                    null,
                    null,
                    null,
                    text,
                )
            }

        } else {

            // Computed before the branch but read only in the Verified case, where no step has
            // been selected.
            val maxConversionStepBasedOnUserPoints =
                getMaxRedemptionConversionStepBasedOnUserPoints(
                    userPoints = userCreditCardLoyaltyPoints?.userTotalPoints,
                    conversionStep = userCreditCardLoyaltyPoints?.conversionSteps
                )

            // A selected step takes priority over the user's maximum, so the right side repeats
            // the choice already made.
            if (bankLoyaltyPointsSelectedConversionStep != null) {
                if (bankLoyaltyInfo.checkoutInfo.pointsImage != null) {
                    KmmCheckoutState.DiscountSection.BankLoyalty.Right.Checked(
                        topTextWithIcon = getStringRes(strings.box_slider_redeem_label)
                            .addSpace(end = true) + bankLoyaltyPointsSelectedConversionStep.points.formatWithDot(),
                        topIcon = bankLoyaltyInfo.checkoutInfo.pointsImage?.getImage()?.toKmmImage(),
                        bottomTextWithIcon = getStringRes(
                            strings.earn_discount,
                            bankLoyaltyPointsSelectedConversionStep.monetaryValue.formatWithEuro(0, 2, true, false)
                        ),
                        null,
                    )
                } else {
                    // With no points image, the points and the euro amount both go into one
                    // formatted string instead of separate top and bottom texts.
                    KmmCheckoutState.DiscountSection.BankLoyalty.Right.Checked(
                        null,
                        null,
                        null,
                        getStringRes(
                            strings.redeem_points_discount_earn,
                            bankLoyaltyPointsSelectedConversionStep.points.formatWithDot(),
                            bankLoyaltyPointsSelectedConversionStep.monetaryValue.formatWithEuro(0, 2, true, false)
                        ),
                    )
                }

            } else {

                //User has verified its account(is aware of its points) and has the opportunity to choose a discount
                val userHasPointsToDisplay =
                    (bankLoyaltyInfo.checkoutInfo.pointsImage?.getImage()?.toKmmImage() != null)

                if (userHasPointsToDisplay) {
                    KmmCheckoutState.DiscountSection.BankLoyalty.Right.Verified(
                        topText = getStringRes(strings.you_have)
                            .addSpace(end = true) + (userCreditCardLoyaltyPoints?.userTotalPoints ?: 0)
                            .formatWithDot(),
                        topIcon = bankLoyaltyInfo.checkoutInfo.pointsImage?.getImage()?.toKmmImage(),
                        bottomText = getStringRes(
                            strings.redeem_points_discount,
                            (maxConversionStepBasedOnUserPoints?.points ?: 0).formatWithDot(),
                            (maxConversionStepBasedOnUserPoints?.monetaryValue ?: 0)
                                .formatWithEuro(0, 2, true, false)
                        ),
                    )
                } else {
                    // if the loyalty provider does not have an image for the points
                    // use the points text in its place
                    val youHavePoints =
                        getStringRes(strings.you_have) +
                            (userCreditCardLoyaltyPoints?.userTotalPoints ?: 0).formatWithDot().addSpace(true, true) +
                            getStringRes(strings.points_plural)

                    KmmCheckoutState.DiscountSection.BankLoyalty.Right.Verified(
                        topText = youHavePoints,
                        topIcon = null,
                        bottomText = getStringRes(
                            strings.redeem_points_discount,
                            (maxConversionStepBasedOnUserPoints?.points ?: 0).formatWithDot(),
                            (maxConversionStepBasedOnUserPoints?.monetaryValue ?: 0)
                                .formatWithEuro(0, 2, true, false)
                        ),
                    )
                }

            }
        }
    }

    /**
     * The result of handleCreditCardSelection. DoNothing carries no data. The other two carry the
     * matched loyalty info, and DoNotShowTheAlert also records whether the card is verified.
     */
    sealed class LoyaltyNextStep {
        data object DoNothing : LoyaltyNextStep()
        data class ShowTheAlert(val bankLoyaltyInfo: KmmBankLoyaltyInfo) : LoyaltyNextStep()
        data class DoNotShowTheAlert(
            val bankLoyaltyInfo: KmmBankLoyaltyInfo,
            val isVerified: Boolean,
        ) : LoyaltyNextStep()
    }

    /**
     * The checks run in this order: redeem permission, then the loyalty-info match, then the alert
     * decision. Any earlier failure returns DoNothing before the later steps run.
     */
    fun handleCreditCardSelection(
        userCard: KmmCard,
        bankLoyaltyInfoList: ArrayList<KmmBankLoyaltyInfo>,
        shopVertical: String,
        hasSeenTheAlert: Boolean,
    ): LoyaltyNextStep {

        // A missing loyalty object counts as not able to redeem.
        val userCardCanRedeem = userCard.cardDetailsAddedByBox.loyalty?.canRedeem.orFalse()
        if (userCardCanRedeem.not()) return LoyaltyNextStep.DoNothing

        val bankLoyaltyInfoModel =
            getBankLoyaltyInfoModel(
                userCard = userCard,
                bankLoyaltyInfoList = bankLoyaltyInfoList,
                shopVertical = shopVertical
            )
                ?: return LoyaltyNextStep.DoNothing

        val needToSeeTheAlert = needToSeeTheAlert(
            userCard = userCard,
            hasSeenTheAlert = hasSeenTheAlert,
        )

        return if (needToSeeTheAlert) {
            LoyaltyNextStep.ShowTheAlert(
                bankLoyaltyInfoModel
            )
        } else {
            // This branch is reached either for a verified card or for an unverified one whose
            // alert was already seen. isVerified tells the caller which of the two it is.
            LoyaltyNextStep.DoNotShowTheAlert(
                bankLoyaltyInfo = bankLoyaltyInfoModel,
                isVerified = userCard.cardDetailsAddedByBox.loyalty?.isVerified.orFalse(),
            )
        }


    }

}
