/*
 * Builds RewardsCardModel values for seven kinds of reward card, one function per kind. Each
 * function takes figures the caller has already computed and returns a finished model. Every
 * function follows the same path: it picks a drawable and a title resource, then builds a subtitle
 * and a description from ordered text segments styled through StringUtilsV2, then attaches a card
 * type, a sorting number, an optional action and a ProgressModel. All segments use Medium weight;
 * the first subtitle segment and the second description segment, which hold the points or money
 * figures, take the accent colour, and the rest use the basic text colour. The object keeps no
 * state beyond three deep-link constants, so calls may come in any order, and strings and colours
 * are read each time a function runs.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Context
import android.text.style.ForegroundColorSpan

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel.ProgressModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel.RewardCardAction
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel.RewardsCardModelType
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TutorialModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getUrl
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.formatWithDot

/**
 * Holds no mutable state: every function builds a new RewardsCardModel from its arguments plus
 * resources, theme colours and localization read during the call. The Context parameter is used
 * only for getDrawable and, in the credit-card card, for the tutorial GIF lookup, and none of the
 * functions keeps it.
 */
object RewardsHelper {
    /**
     * Deep link attached to the referral card's action; it is private, so only
     * getReferralRewardCard uses it.
     */
    private const val BRING_FRIEND_ACTION = "foodbox://app/bringAFriend"
    /**
     * Public, unlike the other two links, and ends at the id= query parameter with no value after
     * it. getOtherOrdersRewardCard attaches it as it stands, so that card's action link has
     * nothing after id=.
     */
    const val FILTERS_DEEPLINK_ACTION = "foodbox://app/filters?id="
    /**
     * Deep link used as the ratings card's action.
     */
    private const val ORDERS_ACTION = "foodbox://app/orders"

    /**
     * Credit-card card. points appears twice: as the raw Int argument of points_plus in the
     * subtitle, and after formatWithDot as the argument of points_value in the description, so
     * changing one text leaves the other alone. counter is the only progress input, and the
     * tutorial description resource is fixed and does not take points.
     */
    fun getCreditCardRewardCard(
        context: Context,
        points: Int,
        counter: Int,
    ): RewardsCardModel {
        // sortingNumber 1 places this card after the first-order card's 0 when models are ordered
        // by that field. Progress compares counter with a limit of 1: counter 0 gives 0 of 1 and
        // counter 1 gives 1 of 1. A counter above 1 is passed through as it is, not clamped.
        return RewardsCardModel(
            sortingNumber = 1,
            image = context.getDrawable(R.drawable.reward_credit_card_ic),
            title = getStringRes(MR.strings.one_order_with_card),
            subTitle = StringUtilsV2.getFormattedTextV2(
                Pair(getStringRes(MR.strings.points_plus, points), FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                    colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                ))
            ),
            description = StringUtilsV2.getFormattedTextV2(
                Pair(getStringRes(MR.strings.you_have_won), FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                    colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                )),
                Pair(getStringRes(MR.strings.points_value, points.formatWithDot()).addSpace(true),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                )
            ),
            type = RewardsCardModelType.CREDIT_CARD,
            action = RewardCardAction(tutorial = TutorialModel(
                description = getStringRes(MR.strings.add_your_card_during_delivery_and_win_200_points),
                icon = context.getDrawable(R.drawable.creditcard_card_ic),
                tutorialGif = KmmImageModel().apply {
                    // Safe-call chain: if the tutorial GIF set, its firstCardPayment entry or that
                    // entry's image is null, exactUrl becomes null instead of throwing. The lookup
                    // runs every time this card is built, and apply sets the URL on a freshly
                    // created KmmImageModel before it goes into the tutorial.
                    exactUrl = Singleton.sharedInstance.getTutorialsGifs(context)?.firstCardPayment?.image?.getUrl()
                },
            )),
            progress = ProgressModel(currentProgress = counter, limit = 1)
        )
    }

    /**
     * Explore card. The multiplier and the euro sum arrive as ready-made strings, so their
     * formatting is up to the caller. countOfExploreShops picks the wording of the last
     * description segment and is also stored in the progress model. mobileActionDeepLink goes to
     * the action unchanged, null included.
     */
    fun getExploreRewardCard(
        context: Context,
        pointsEarnedMultiplier: String,
        sumOfEurosEarned: String,
        countOfExploreShops: Int,
        mobileActionDeepLink: String?,
    ): RewardsCardModel {
        // The euro sum is joined to the localized currency symbol with no separator, so "12,50"
        // with a symbol of € becomes "12,50€" before addSpace. The count uses the plural resource
        // only when it is above 1: 3 gives the plural text with 3 as its argument, while 1, 0 or a
        // negative count all give the singular text, which takes no count. Progress is fixed at 0
        // of 0, and the count goes to anyAmountEarned instead.
        return RewardsCardModel(
            sortingNumber = 4,
            image = context.getDrawable(R.drawable.rewards_explore),
            title = getStringRes(MR.strings.order_something_new),
            subTitle = StringUtilsV2.getFormattedTextV2(
                Pair(
                    getStringRes(
                        MR.strings.rewards_points_label_pontoi,
                        pointsEarnedMultiplier
                    ).addSpace(end = true),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ), Pair(
                    getStringRes(
                        MR.strings.for_each_order,
                    ), FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            description = StringUtilsV2.getFormattedTextV2(
                Pair(
                    getStringRes(MR.strings.you_have_won),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                ),
                Pair(
                    (sumOfEurosEarned + KmmLocalizationManager.getCurrencySymbol()).addSpace(
                        true,
                        true
                    ),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ),
                Pair(
                    if (countOfExploreShops > 1) getStringRes(
                        MR.strings.rewards_explore_earned_from_orders_plural,
                        countOfExploreShops
                    ) else getStringRes(MR.strings.rewards_explore_earned_from_orders_one),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            type = RewardsCardModelType.EXPLORE,
            action = RewardCardAction(mobileAction = mobileActionDeepLink),
            progress = ProgressModel(
                currentProgress = 0,
                limit = 0,
                anyAmountEarned = countOfExploreShops
            )
        )
    }

        /**
         * First-order welcome card. currentProgress defaults to 1, so a caller that omits it gets
         * 1 of the limit 1. pointsForEarning feeds the subtitle. userRegistrationPoints feeds the
         * description through plain toString, not through formatWithDot as in the credit-card and
         * ratings cards.
         */
        fun getFirstOrderRewardCard(
        context: Context,
        pointsForEarning: Int,
        userRegistrationPoints: Int,
        currentProgress: Int = 1,
    ): RewardsCardModel {
        // sortingNumber 0 is the lowest value used in this object. action is null, so unlike the
        // other cards this one has neither a tutorial nor a deep link. The description has three
        // segments: the won phrase, the points figure padded with addSpace(true, true), and the
        // from_box phrase.
        return RewardsCardModel(sortingNumber = 0,
            image = context.getDrawable(R.drawable.box_logo_with_empty_letters),
            title = getStringRes(MR.strings.welcome_to_box),
            subTitle = StringUtilsV2.getFormattedTextV2(
                Pair(getStringRes(MR.strings.points_plus, pointsForEarning),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                )
            ),
            description = StringUtilsV2.getFormattedTextV2(
                Pair(getStringRes(MR.strings.you_have_won), FormattedModel(
                    weightSpan = StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                    colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                ),), Pair(getStringRes(MR.strings.points_value, userRegistrationPoints.toString()).addSpace(true, true),
                        FormattedModel(
                            StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                            colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                        )
                ), Pair(getStringRes(MR.strings.from_box), FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                    colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                ))
            ),
            type = RewardsCardModelType.FIRST_POINTS,
            action = null,
            progress = ProgressModel(currentProgress = currentProgress, limit = 1)
        )
    }

    /**
     * Happy-hour card. It mirrors the explore card segment for segment and differs only in the
     * drawable, the type, the sorting number, the plural resources and the title, which takes
     * jointEligibleHours as its format argument. The hours, multiplier and euro-sum strings are
     * inserted as given.
     */
    fun getHappyHourRewardCard(
        context: Context,
        jointEligibleHours: String,
        pointsEarnedMultiplier: String,
        sumOfEurosEarned: String,
        countOfHappyHourShops: Int,
        mobileActionDeepLink: String?,
    ): RewardsCardModel {
        // sortingNumber 3 sits between the other-orders card (2) and the explore card (4).
        // countOfHappyHourShops follows the same rule as the explore count: only values above 1
        // reach the plural resource. The count ends up in anyAmountEarned while progress stays at
        // 0 of 0.
        return RewardsCardModel(
            sortingNumber = 3,
            image = context.getDrawable(R.drawable.rewards_happyhour),
            title = getStringRes(MR.strings.order_something, jointEligibleHours),
            subTitle = StringUtilsV2.getFormattedTextV2(
                Pair(
                    getStringRes(
                        MR.strings.rewards_points_label_pontoi,
                        pointsEarnedMultiplier
                    ).addSpace(end = true),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ), Pair(
                    getStringRes(
                        MR.strings.for_each_order,
                    ), FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            description = StringUtilsV2.getFormattedTextV2(
                Pair(
                    getStringRes(MR.strings.you_have_won),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                ),
                Pair(
                    (sumOfEurosEarned + KmmLocalizationManager.getCurrencySymbol()).addSpace(
                        true,
                        true
                    ),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ),
                Pair(
                    if (countOfHappyHourShops > 1) getStringRes(
                        MR.strings.rewards_happy_hour_earned_from_orders_plural,
                        countOfHappyHourShops
                    ) else getStringRes(MR.strings.rewards_happy_hour_earned_from_orders_one),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            type = RewardsCardModelType.HAPPY_HOUR,
            action = RewardCardAction(mobileAction = mobileActionDeepLink),
            progress = ProgressModel(
                currentProgress = 0,
                limit = 0,
                anyAmountEarned = countOfHappyHourShops
            )
        )
    }

    /**
     * Card for rewards from ordinary orders. Unlike the explore and happy-hour cards, its subtitle
     * uses the fixed points_x1 resource with no multiplier argument. It also takes no deep-link
     * parameter: the action is always FILTERS_DEEPLINK_ACTION. countOfShops drives both the plural
     * choice and anyAmountEarned.
     */
    fun getOtherOrdersRewardCard(
        context: Context,
        sumOfEurosEarned: String,
        countOfShops: Int,
    ): RewardsCardModel {
        // sortingNumber 2. The named arguments progress and action come in a different order here
        // than in the other builders; because they are named, the order has no effect. Example:
        // countOfShops 2 selects rewards_other_orders_from_orders_plural with 2, while 1 selects
        // the singular text.
        return RewardsCardModel(
            sortingNumber = 2,
            image = context.getDrawable(R.drawable.rewards_savings),
            title = getStringRes(
                MR.strings.earn_with_each_order
            ),
            subTitle = StringUtilsV2.getFormattedTextV2(
                Pair(
                    getStringRes(
                        MR.strings.points_x1,
                    ).addSpace(end = true), FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ), Pair(
                    getStringRes(
                        MR.strings.for_each_order,
                    ), FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            description = StringUtilsV2.getFormattedTextV2(
                Pair(
                    getStringRes(MR.strings.you_have_won),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                ),
                Pair(
                    (sumOfEurosEarned + KmmLocalizationManager.getCurrencySymbol()).addSpace(
                        true,
                        true
                    ),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ),
                Pair(
                    if (countOfShops > 1) getStringRes(
                        MR.strings.rewards_other_orders_from_orders_plural,
                        countOfShops
                    ) else getStringRes(MR.strings.rewards_other_orders_from_orders_one),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            type = RewardsCardModelType.OTHER_ORDERS_REWARDS,
            progress = ProgressModel(
                currentProgress = 0,
                limit = 0,
                anyAmountEarned = countOfShops
            ),
            action = RewardCardAction(mobileAction = FILTERS_DEEPLINK_ACTION)
        )
    }

    /**
     * Ratings card with two separate point figures. pointsForShop is the per-store amount shown in
     * the subtitle. sumOfPointsEarned is the total, shown in the description through formatWithDot
     * and also stored as anyAmountEarned. sumOfRatedShops only fills the from_stores text, which
     * has no singular or plural branch here, and the two visible counts alone set the progress.
     */
    fun getRatingsRewardCard(
        context: Context,
        pointsForShop: Int,
        sumOfPointsEarned: Int,
        sumOfRatedShops: Int,
        countOfVisibleRatedShops: Int,
        countOfVisibleUniqueShops: Int,
    ): RewardsCardModel {
        // Progress measures rated shops against visible unique shops: 3 rated out of 5 visible
        // gives currentProgress 3 and limit 5. Unlike the explore, happy-hour and other-orders
        // cards, anyAmountEarned here holds points rather than a shop count. The action opens
        // ORDERS_ACTION, and sortingNumber 5 is also used by the referral card.
        return RewardsCardModel(
            sortingNumber = 5,
            image = context.getDrawable(R.drawable.rating_card_ic),
            title = getStringRes(MR.strings.rate_stores),
            subTitle = StringUtilsV2.getFormattedTextV2(
                Pair(
                    getStringRes(
                        MR.strings.points_plus,
                        pointsForShop
                    ).addSpace(end = true), FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ), Pair(
                    getStringRes(
                        MR.strings.per_store,
                    ), FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            description = StringUtilsV2.getFormattedTextV2(
                Pair(
                    getStringRes(MR.strings.you_have_won),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                ),
                Pair(
                    getStringRes(
                        MR.strings.points_value,
                        sumOfPointsEarned.formatWithDot()
                    ).addSpace(
                        true,
                        true
                    ),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ),
                Pair(
                    getStringRes(MR.strings.from_stores, sumOfRatedShops),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            type = RewardsCardModelType.RATINGS,
            progress = ProgressModel(
                currentProgress = countOfVisibleRatedShops,
                limit = countOfVisibleUniqueShops,
                anyAmountEarned = sumOfPointsEarned
            ),
            action = RewardCardAction(mobileAction = ORDERS_ACTION)
        )
    }

    /**
     * Referral card. The subtitle's leading figure is bafChallengeBenefitText exactly as the
     * caller built it, not a string resource, so its wording and formatting come from the caller.
     * amountEarnedText gets the currency symbol appended with no separator, as the euro sums do in
     * the other cards.
     */
    fun getReferralRewardCard(
        context: Context,
        bafChallengeBenefitText: String,
        amountEarnedText: String,
        numberOfReferrals: Int,
        limit: Int?,
    ): RewardsCardModel {
        // numberOfReferrals serves three roles: it picks the plural text, and it becomes both
        // currentProgress and anyAmountEarned. A value above 1 gives invited_friend_prompt_plural
        // with the count, and anything else gives the singular text. limit is nullable and passed
        // into ProgressModel unchanged, so a null limit reaches the model as null. The action
        // always opens BRING_FRIEND_ACTION, and sortingNumber 5 matches the ratings card, so that
        // number alone does not tell the two apart.
        return RewardsCardModel(
            sortingNumber = 5,
            image = context.getDrawable(R.drawable.referral_card_ic),
            title = getStringRes(MR.strings.invite_your_friends),
            subTitle = StringUtilsV2.getFormattedTextV2(
                Pair(
                    bafChallengeBenefitText.addSpace(end = true),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ),
                Pair(
                    getStringRes(MR.strings.for_each_friend),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            description = StringUtilsV2.getFormattedTextV2(
                Pair(getStringRes(MR.strings.you_have_won), FormattedModel(
                    StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                    colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                )),
                Pair((amountEarnedText + KmmLocalizationManager.getCurrencySymbol()).addSpace(true, true),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicAccent.intColor)
                    )
                ),
                Pair(if (numberOfReferrals > 1) getStringRes(
                    MR.strings.invited_friend_prompt_plural,
                    numberOfReferrals
                ) else getStringRes(MR.strings.invited_friend_prompt_one),
                    FormattedModel(
                        StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                        colorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
                    )
                )
            ),
            type = RewardsCardModelType.REFERRALS,
            progress = ProgressModel(currentProgress = numberOfReferrals, limit = limit, anyAmountEarned = numberOfReferrals),
            action = RewardCardAction(mobileAction = BRING_FRIEND_ACTION)
        )
    }
}
