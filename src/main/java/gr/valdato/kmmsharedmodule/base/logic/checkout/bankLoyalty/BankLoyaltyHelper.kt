/*
 * Builds the bank-loyalty part of checkout by matching the selected card to a bank loyalty program
 * for the shop's vertical and deciding what checkout does next when a card is picked. It also
 * loads and caches the card's points and conversion steps and turns them into left and right UI
 * models. handleCreditCardSelection picks the program through getBankLoyaltyInfoModel. The left
 * and right builders then branch on whether the card is verified and whether a step is selected,
 * falling back to the highest step the user's points cover. The object holds no state of its own;
 * the only shared state is the caller's list, which getConversionStepsAndUserPoints appends
 * fetched results to.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.bankLoyalty

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutState
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.shop.KmmCampaignsHelper
import gr.valdato.kmmsharedmodule.base.utils.addSpace
import gr.valdato.kmmsharedmodule.base.utils.formatWithDot
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.base.utils.orFalse

object BankLoyaltyHelper {

    /**
     * Returns the first entry, in list order, whose card model accepts the user's card and whose
     * vertical fits; null when the card is null or nothing matches, so list order sets priority
     * among several matches.
     */
    fun getBankLoyaltyInfoModel(
        userCard: KmmCard?,
        bankLoyaltyInfoList: ArrayList<KmmBankLoyaltyInfo>,
        shopVertical: String
    ): KmmBankLoyaltyInfo? {
        userCard ?: return null
        bankLoyaltyInfoList.forEach { bankLoyaltyInfo ->
            val promoCampaignCardAcceptsCard = KmmCampaignsHelper.promoCampaignCardAcceptsCard(
                promoCampaignCardModel = bankLoyaltyInfo.cardDetailsModel,
                selectedCard = userCard.cardDetailsAddedByBox
            )
            // An empty businessVertical works as a wildcard: entries with "" and "food" both match
            // shop vertical "food", and whichever comes first in the list is returned.
            if (promoCampaignCardAcceptsCard && (bankLoyaltyInfo.businessVertical.isEmpty() || bankLoyaltyInfo.businessVertical == shopVertical)) {
                return bankLoyaltyInfo
            }
        }
        return null
    }

    fun getBankSectionLeftSide(
        userSelectedCard: KmmCard,
        bankLoyaltyPointsSelectedConversionStep: KmmCreditCardLoyaltyPoints.ConversionStep?,
        userCreditCardLoyaltyPoints: KmmCreditCardLoyaltyPoints?,
        bankLoyaltyInfo: KmmBankLoyaltyInfo
    ): KmmCheckoutState.DiscountSection.BankLoyalty.Left {
        /** We have two UIs based on this. If the card has not been verified we have to show a bigger logo */
        return if (!userSelectedCard.cardDetailsAddedByBox.isVerified) {
            // An unverified card shows only the big logo and no points amount; the second
            // constructor argument is true in both branches.
            val image = bankLoyaltyInfo.checkoutInfo.bigLogo?.image?.toKmmImage()
            KmmCheckoutState.DiscountSection.BankLoyalty.Left(
                null,
                true,
                image,
                null
            )
        } else {
            val maxRedemptionConversionStepBasedOnUserPoints =
                getMaxRedemptionConversionStepBasedOnUserPoints(
                    userPoints = userCreditCardLoyaltyPoints?.userTotalPoints,
                    conversionStep = userCreditCardLoyaltyPoints?.conversionSteps
                )
            // The euro label uses the step the user picked if there is one, otherwise the largest
            // step their points cover, otherwise 0, so it is never null. Example: no pick, steps
            // of 100 and 500 points and a balance of 700 gives the 500-point step's monetary
            // value.
            val pointsEuroFormatted =
                bankLoyaltyPointsSelectedConversionStep?.monetaryValue?.formatWithEuro(0, 2, true, false)
                    ?: (maxRedemptionConversionStepBasedOnUserPoints?.monetaryValue ?: 0).formatWithEuro(0, 2, true, false)
            val image = bankLoyaltyInfo.checkoutInfo.smallLogo?.image?.toKmmImage()
            KmmCheckoutState.DiscountSection.BankLoyalty.Left(
                image,
                true,
                null,
                pointsEuroFormatted
            )
        }
    }

    /**
     * The verified check here reads cardDetailsAddedByBox.isVerified, while the alert logic
     * further down reads loyalty.isVerified.
     */
    fun getBankSectionRightSide(
        userSelectedCard: KmmCard,
        bankLoyaltyPointsSelectedConversionStep: KmmCreditCardLoyaltyPoints.ConversionStep?,
        userCreditCardLoyaltyPoints: KmmCreditCardLoyaltyPoints?,
        bankLoyaltyInfo: KmmBankLoyaltyInfo
    ): KmmCheckoutState.DiscountSection.BankLoyalty.Right {
        /** The right side is different if the card is not verified */
        return if (!userSelectedCard.cardDetailsAddedByBox.isVerified) {
            var title: String? = null
            var logo: KmmImage? = null
            var description: String? = null
            var nonVerifiedTextNoImage: String? = null

            // With a points image, the title, logo and description stay separate so the image can
            // sit between them. Without one, the same strings are joined into a single text, with
            // points_plural padded by addSpace.
            val pointsImage = bankLoyaltyInfo.checkoutInfo.pointsImage
            if (pointsImage != null) {
                title = getStringRes(MR.strings.bank_points_selection_title)
                logo = pointsImage.image?.toKmmImage()
                description = getStringRes(MR.strings.and_earn_discount)
            } else {
                nonVerifiedTextNoImage =
                    getStringRes(MR.strings.bank_points_selection_title) +
                            getStringRes(MR.strings.points_plural).addSpace(true, true) +
                            getStringRes(MR.strings.and_earn_discount)
            }

            KmmCheckoutState.DiscountSection.BankLoyalty.Right.NotVerified(
                title = title,
                logo = logo,
                description = description,
                nonVerifiedTextNoImage = nonVerifiedTextNoImage
            )
        } else {
            val maxRedemptionConversionStepBasedOnUserPoints =
                getMaxRedemptionConversionStepBasedOnUserPoints(
                    userPoints = userCreditCardLoyaltyPoints?.userTotalPoints,
                    conversionStep = userCreditCardLoyaltyPoints?.conversionSteps
                )
            val pointsImage = bankLoyaltyInfo.checkoutInfo.pointsImage
            // No step selected: the title shows the user's total points (0 if unknown) and adds
            // the word for points only when there is no logo. The description offers the largest
            // affordable step, showing 0 points and 0 euro when none fits.
            if (bankLoyaltyPointsSelectedConversionStep == null) {
                val logo = pointsImage?.image?.toKmmImage()
                val title = if (logo != null) {
                    (getStringRes(MR.strings.you_have).addSpace(after = true) + (userCreditCardLoyaltyPoints?.userTotalPoints ?: 0).formatWithDot())
                } else {
                    (getStringRes(MR.strings.you_have) +
                            (userCreditCardLoyaltyPoints?.userTotalPoints ?: 0).formatWithDot().addSpace(true, true) +
                            getStringRes(MR.strings.points_plural))
                }
                val description =
                    getStringRes(
                        MR.strings.redeem_points_discount,
                        (maxRedemptionConversionStepBasedOnUserPoints?.points ?: 0).formatWithDot(),
                        (maxRedemptionConversionStepBasedOnUserPoints?.monetaryValue ?: 0).formatWithEuro(0, 2, true, false)
                    )
                KmmCheckoutState.DiscountSection.BankLoyalty.Right.Verified(
                    title = title,
                    logo = logo,
                    description = description
                )
            } else {
                // A step is selected: build Checked either from separate image fields or from one
                // combined text, the same split used for unverified cards.
                if (pointsImage != null) {
                    val title = getStringRes(MR.strings.box_slider_redeem_label).addSpace(after = true) +
                            bankLoyaltyPointsSelectedConversionStep.points.formatWithDot()
                    val logo = pointsImage.image?.toKmmImage()
                    val description = getStringRes(
                        MR.strings.earn_discount,
                        bankLoyaltyPointsSelectedConversionStep.monetaryValue.formatWithEuro(0, 2, true, false)
                    )
                    KmmCheckoutState.DiscountSection.BankLoyalty.Right.Checked(
                        title = title,
                        logo = logo,
                        description = description,
                        nonVerifiedTextNoImage = null
                    )
                } else {
                    val nonVerifiedTextNoImage = getStringRes(
                        MR.strings.redeem_points_discount_earn,
                        bankLoyaltyPointsSelectedConversionStep.points.formatWithDot(),
                        bankLoyaltyPointsSelectedConversionStep.monetaryValue.formatWithEuro(0, 2, true, false)
                    )
                    KmmCheckoutState.DiscountSection.BankLoyalty.Right.Checked(
                        title = null,
                        logo = null,
                        description = null,
                        nonVerifiedTextNoImage = nonVerifiedTextNoImage
                    )
                }
            }
        }
    }

    /**
     * Looks for a cached entry with the card's boxId in the caller's list before calling the
     * repository. A successful fetch is appended to that list, so later calls for the same card
     * skip the request. Errors are passed through and nothing is cached. A null boxId is treated
     * as "", so it matches any cached entry whose boxId is "".
     */
    suspend fun getConversionStepsAndUserPoints(
        userCard: KmmCard,
        creditCardLoyaltyPointsModels: ArrayList<KmmCreditCardLoyaltyPoints>,
        paymentRepository: PaymentRepository
    ): KmmResult<KmmCreditCardLoyaltyPoints> {
        creditCardLoyaltyPointsModels.firstOrNull {
            it.boxId == (userCard.cardDetailsAddedByBox.boxId ?: "")
        }?.let {
            return KmmResult.Success(it)
        }
        return when (val response =
            paymentRepository.getConversionStepsAndPointsForCreditCard(userCard.cardDetailsAddedByBox.boxId ?: "")) {
            is KmmResult.Success -> {
                creditCardLoyaltyPointsModels.add(response.data)
                KmmResult.Success(response.data)
            }

            is KmmResult.Error -> {
                KmmResult.Error(response.error)
            }
        }
    }

    fun getMaxRedemptionConversionStepBasedOnUserPoints(
        userPoints: Int?,
        conversionStep: ArrayList<KmmCreditCardLoyaltyPoints.ConversionStep>?
    ): KmmCreditCardLoyaltyPoints.ConversionStep? {
        // Missing steps or unknown points give null, which the UI builders turn into 0 values.
        if (conversionStep.isNullOrEmpty() || userPoints == null) {
            return null
        }

        // Takes the highest step the user can afford, which assumes steps are sorted by ascending
        // points. If the user can afford none, this returns null. Example: steps 100/500/1000 with
        // 700 points gives 500, and with 50 points gives null.
        val maxConversionStep = conversionStep.lastOrNull { it.points <= userPoints }
        return maxConversionStep
    }

    /**
     * Returns a localized error naming the loyalty program when the balance is below the step's
     * threshold. Equal points pass: 499 points against a 500-point step gives the error, 500 gives
     * null.
     */
    fun getMinPointsError(
        userPoints: Int,
        loyaltyName: String,
        conversionStep: KmmCreditCardLoyaltyPoints.ConversionStep
    ): String? {
        if (userPoints < conversionStep.points) {
            return getStringRes(MR.strings.not_enough_points, loyaltyName)
        }
        return null
    }

    /**
     * A verified loyalty never needs the alert; otherwise it is needed until the caller reports it
     * seen. A null loyalty counts as unverified.
     */
    private fun needToSeeTheAlert(userCard: KmmCard, hasSeenTheAlert: Boolean): Boolean {
        val loyalty = userCard.cardDetailsAddedByBox.loyalty
        if (loyalty?.isVerified.orFalse()) return false

        return !hasSeenTheAlert
    }

    /**
     * Chooses checkout's next step when a card is selected. It returns DoNothing when the card's
     * loyalty cannot redeem (a null loyalty counts as false) or no program matches. It returns
     * ShowTheAlert for an unverified loyalty whose alert has not been seen, and DoNotShowTheAlert
     * otherwise. The program match runs before the alert check, so an alert is only requested when
     * there is a program to show.
     */
    fun handleCreditCardSelection(
        userCard: KmmCard,
        bankLoyaltyInfoList: ArrayList<KmmBankLoyaltyInfo>,
        shopVertical: String,
        hasSeenTheAlert: Boolean
    ): LoyaltyNextStep {
        val canRedeem = userCard.cardDetailsAddedByBox.loyalty?.canRedeem.orFalse()

        /** If this is not a card with loyalty enabled just do nothing */
        if (!canRedeem) {
            return LoyaltyNextStep.DoNothing
        }
        val bankLoyalty = getBankLoyaltyInfoModel(userCard, bankLoyaltyInfoList, shopVertical)
        bankLoyalty ?: return LoyaltyNextStep.DoNothing


        if (needToSeeTheAlert(userCard, hasSeenTheAlert)) {
            return LoyaltyNextStep.ShowTheAlert(bankLoyalty)
        }

        // Reached when the loyalty is verified or the alert was already seen, so isVerified can
        // still be false here.
        return LoyaltyNextStep.DoNotShowTheAlert(
            bankLoyalty,
            userCard.cardDetailsAddedByBox.loyalty?.isVerified.orFalse()
        )
    }

    /**
     * Outcome of handleCreditCardSelection; both alert variants carry the matched program so the
     * caller needs no second lookup.
     */
    sealed class LoyaltyNextStep {
        data object DoNothing : LoyaltyNextStep()
        data class ShowTheAlert(val bankLoyaltyInfo: KmmBankLoyaltyInfo) : LoyaltyNextStep()
        data class DoNotShowTheAlert(val bankLoyaltyInfo: KmmBankLoyaltyInfo, val isVerified: Boolean) : LoyaltyNextStep()
    }
}
