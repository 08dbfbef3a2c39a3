/*
 * Shows the user's loyalty points as a Compose header with a euro value, then a list of reward
 * cards, each for one way the user earned points. onViewCreated shows the progress bar, builds
 * both tutorial models, then asks LoyaltySingleton for the points. setUpHeader draws the header
 * and terms text, then starts setUpRecycler. prepareData fills the shared data list on a
 * background thread and hands control back to the UI thread to attach the adapter and hide the
 * progress bar. An UpdateUserPointsEvent runs the same header-and-list path again with a forced
 * points fetch.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.rewards.RewardCardsAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.RewardsInterface
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.BringAFriend
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsInfo
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TutorialModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getTimeRangeString
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getUrl
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.events.UpdateUserPointsEvent
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.RewardsHelper
import gr.dorvovik.box.boxCode.helpers.runOnDefaultThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.tokens.getWhiteScheme
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.databinding.BoxFragmentPointsRewardsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.centsToEuros
import gr.valdato.kmmsharedmodule.utils.convertPointsToCents
import gr.valdato.kmmsharedmodule.utils.formatDouble
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName

import org.greenrobot.eventbus.Subscribe

class PointsRewardsFragment : BaseBindingFragmentV2<BoxFragmentPointsRewardsBinding>(true, false, false) {
    
    companion object {
        
        /**
         * The delegate is kept only in a field, not in the arguments Bundle, so a
         * PointsRewardsFragment made any other way gives RewardCardsAdapter a null delegate.
         */
        fun newInstance(delegate : RewardsInterface) : PointsRewardsFragment {
            
            return PointsRewardsFragment().apply {
                this.delegate = delegate
            }
            
        }
        
    }

    private var delegate : RewardsInterface? = null

    /**
     * Both tutorial fields are null until prepareTutorial runs in onViewCreated.
     */
    var noPointsTutorial : TutorialModel? = null
    var tutorial : TutorialModel? = null
    /**
     * One list instance serves the whole lifetime: prepareData clears and refills it on the
     * default thread, and each new RewardCardsAdapter receives this same instance.
     */
    private val data = ArrayList<RewardsCardModel>()

    /**
     * Returns at most two cards, explore first and then happy hour, and an empty list when neither
     * applies; a later campaign with the same name overwrites an earlier card.
     */
    private fun prepareCampaignsCardModels(campaignEarnedPointsInfo: RewardsInfo.EarnedPointsInfo?): List<RewardsCardModel> {
        var exploreCardModel: RewardsCardModel? = null
        var happyHourCardModel: RewardsCardModel? = null

        // The explore card needs exploreOrders data, an eligibility flag that is exactly false
        // (null fails), and no coupon-synergy override entry for the campaign name.
        PromoCampaignsRepository.getCampaigns().forEach { campaign ->
            if (campaign.name == KmmPromoCampaignName.NEW_USERS.nameText
                && campaignEarnedPointsInfo?.exploreOrders != null
                && UserSingleton.sharedInstance.isEligibleForLowProbabilityCoupon == false
                && (PromoCampaignsRepository.getCampaignsOverriddenByCouponSynergiesHashMap()[campaign.name] == null)) {
                // Order amounts arrive in cents and are turned into euros before formatting, and a
                // missing amount or count counts as 0.
                exploreCardModel = RewardsHelper.getExploreRewardCard(
                    context = requireContext(),
                    pointsEarnedMultiplier = getStringRes(MR.strings.points_x, campaign.multiplier),
                    sumOfEurosEarned = (campaignEarnedPointsInfo.exploreOrders?.amount ?: 0).centsToEuros().formatDouble(0, 2),
                    countOfExploreShops = campaignEarnedPointsInfo.exploreOrders?.count ?: 0,
                    mobileActionDeepLink = "foodbox://app/filters?id=" + QuickFiltersDatabase.getFilterForCampaign(campaignName = KmmPromoCampaignName.NEW_USERS.nameText)?.id.getOrEmpty()
                )

            } else if (campaign.name == KmmPromoCampaignName.HAPPY_HOUR.nameText && campaignEarnedPointsInfo?.happyHourOrders != null) {
                // Eligible hours are every time range of the campaign joined with ", "; the deep
                // link is set only while the campaign is enabled, otherwise the card gets null.
                happyHourCardModel = RewardsHelper.getHappyHourRewardCard(
                    context = requireContext(),
                    jointEligibleHours = campaign.enabledOnTimeRanges.map { it.getTimeRangeString() }.toArrayList().joinToString(", "),
                    pointsEarnedMultiplier = getStringRes(MR.strings.points_x, campaign.multiplier),
                    sumOfEurosEarned = (campaignEarnedPointsInfo.happyHourOrders?.amount ?: 0).centsToEuros().formatDouble(0, 2),
                    countOfHappyHourShops = campaignEarnedPointsInfo.happyHourOrders?.count ?: 0,
                    mobileActionDeepLink = if (campaign.isEnabled()) {
                        "foodbox://app/filters?id=" + QuickFiltersDatabase.getFilterForCampaign(campaignName = KmmPromoCampaignName.HAPPY_HOUR.nameText)?.id.getOrEmpty()
                    } else null
                )
            }
        }

        // filterNotNull drops whichever campaign card was not built.
        return arrayListOf(
            exploreCardModel,
            happyHourCardModel
        ).filterNotNull()
    }

    /**
     * When the fragment has no context, this returns early and never calls onComplete, so the
     * progress bar stays on.
     */
    private fun prepareData(onComplete: () -> Unit) {
        runOnDefaultThread {
            val ctx = context ?: return@runOnDefaultThread
            // Clearing first keeps cards from doubling when the event path calls this again.
            data.clear()
            val pointsForCard = LoyaltySingleton.sharedInstance.pointsForFirstOrderWithCard()

            val rewardsInfo = UserSingleton.sharedInstance.rewardsInfo
            val userBringAFriend = UserSingleton.sharedInstance.bringAFriend

            val referralsPointsRewards = rewardsInfo?.earnedPointsInfo?.referrals
            val cardFirstOrder = rewardsInfo?.earnedPointsInfo?.firstCardOrder
            // Missing registration data counts as 0 points, which skips the first-order card
            // below.
            val loyaltyPoints = rewardsInfo?.earnedPointsInfo?.registration?.points ?: 0
            val orders = rewardsInfo?.earnedPointsInfo?.otherOrders

            // Cards are added as campaign cards, other orders, credit card, first order, then
            // referral, and the sort below sets the final order.
            data.addAll(prepareCampaignsCardModels(rewardsInfo?.earnedPointsInfo))

            orders?.let {
                data.add(RewardsHelper.getOtherOrdersRewardCard(
                    context = ctx,
                    sumOfEurosEarned = it.amount.centsToEuros().formatDouble(0, 2),
                    countOfShops = it.count
                ))
            }
            cardFirstOrder?.let {
                data.add(RewardsHelper.getCreditCardRewardCard(
                    context = ctx,
                    points = pointsForCard,
                    counter = it.count
                ))
            }
            if (loyaltyPoints > 0) {
                // loyaltyPoints is passed as both numeric arguments.
                data.add(RewardsHelper.getFirstOrderRewardCard(
                    ctx,
                    loyaltyPoints,
                    loyaltyPoints
                ))
            }
            // The referral card depends on referral info being present, but its figures come from
            // the user's bringAFriend object.
            if (referralsPointsRewards != null) {
                data.add(setupReferralRewardCard(userBringAFriend))
            }
            // The comparator runs only when there are at least two cards.
            if (data.size > 1) data.sortWith(PointsRewardsFragmentPrepareDataInvokeSuspendInlinedSortByDescendingClosure1x1())
            // onComplete touches views, so it is posted to the UI thread.
            runOnUIThread(PointsRewardsFragmentPrepareDataClosure1x5(onComplete))
        }
    }
    
    /**
     * Builds two tutorials that share the euro icon, untinted, and the white-scheme colours;
     * tutorial uses the points-redemption GIF and noPointsTutorial uses the order-process GIF.
     */
    private fun prepareTutorial() {
        
        tutorial = TutorialModel().apply {
            description = getStringRes(MR.strings.redeem_points_for_discounts)
        }
        // This empty image is replaced below with one that carries the GIF URL, which is null when
        // the tutorial GIF configuration is missing.
        tutorial?.tutorialGif = KmmImageModel()
        tutorial?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.euro_icon)
        tutorial?.addTint = false
        tutorial?.textColor = getWhiteScheme().basicText
        tutorial?.backgroundColor = getWhiteScheme().interactionStatesPressedBackgroundPressed
        
        tutorial?.let { tutorial ->
            KmmImageModel().let {
                it.exactUrl = Singleton.sharedInstance.getTutorialsGifs(requireContext())?.pointsRedemption?.image?.getUrl()
                tutorial.tutorialGif = it
            }
        }
        
        /*
        * No Points Tutorial
        * */
        noPointsTutorial = TutorialModel().apply {
            description = getStringRes(MR.strings.tutorial_points_rewards_text2)
        }
        
        noPointsTutorial?.let {
            KmmImageModel().let { model ->
                model.exactUrl = Singleton.sharedInstance.getTutorialsGifs(requireContext())?.orderProcess?.image?.getUrl()
                it.tutorialGif = model
            }
        }
        noPointsTutorial?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.euro_icon)
        noPointsTutorial?.addTint = false
        noPointsTutorial?.textColor = getWhiteScheme().basicText
        noPointsTutorial?.backgroundColor = getWhiteScheme().interactionStatesPressedBackgroundPressed
    }
    
    private fun prepareUI() {

        // The header and the whole list are built only once the points callback returns.
        LoyaltySingleton.sharedInstance.getUserPoints {
            setUpHeader(
                totalPoints = it
            )
        }
    }

    /**
     * Runs on first load and again on each points update, and each run restarts the terms text,
     * the list and the prompt text.
     */
    private fun setUpHeader(totalPoints : Int) {
        
        // The redeem rate comes from configuration, with 1600 used when none is set.
        val loyaltyPointsToRedeemRate = Singleton.sharedInstance.configuration?.loyaltyInfoModel?.loyaltyPointsToRedeemRate ?: 1600
        val pointsToCents = totalPoints.convertPointsToCents(
            pointsToRedeemRate = loyaltyPointsToRedeemRate
        )
        // The conversion is done a second time to format it; a result of zero or less cents leaves
        // redeemableValue null.
        val redeemableValue = if (pointsToCents > 0 ) {
            totalPoints.convertPointsToCents(
                pointsToRedeemRate = loyaltyPointsToRedeemRate
            ).formatWithEuro(
                maxDigits = 0
            )

        } else null

        // With no redeemable value the header label prompts to order and earn; otherwise it reads
        // as redeemable points.
        val userLoyaltyPointsHeaderLabel = if (redeemableValue.isNullOrEmpty()) getStringRes(MR.strings.order_and_earn) else getStringRes(MR.strings.redeemable_points)

        // The Compose closure receives the points, label, euro value and this fragment.
        binding?.rewardsComposeView?.setContent(
            { PointsRewardsFragmentSetUpHeaderClosure(
                totalPoints,
                userLoyaltyPointsHeaderLabel,
                redeemableValue,
                this
            )() }
        )

        setUpTermsText()
        // setUpRecycler only starts the background build, so the list appears after this method
        // returns.
        setUpRecycler()
        binding?.textView?.text = getStringRes(MR.strings.earn_more_prompt)
        binding?.textView?.setTextColor(getNeutralScheme().basicText.intColor)
    }
    
    /**
     * Each run attaches a new LinearLayoutManager and adapter, then turns off the progress bar,
     * which shows the scroll view again.
     */
    private fun setUpRecycler() {

        prepareData {
            binding?.recycler?.layoutManager = LinearLayoutManager(context)
            binding?.recycler?.adapter = RewardCardsAdapter(data, delegate, requireContext())
            initScrollViewShadow(binding?.scrollView)
            showProgressBar(false)
            // The earn-more prompt shows only when there is at least one card.
            binding?.textView?.setVisibleOrGone(data.size > 0)
        }

    }
    
    private fun setUpTermsText() {
        
        // The footer text is set only when configuration provides one, while the colour is always
        // set.
        Singleton.sharedInstance.configuration?.rewards?.euro?.footer?.let {
            binding?.termsText?.text = it.string
        }
        binding?.termsText?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
    }
    
    /**
     * Builds the referral card from the user's referral count, limit and earned amount in cents
     * converted to euros, along with the shared challenge-benefit text.
     */
    private fun setupReferralRewardCard(userBringAFriend: BringAFriend) : RewardsCardModel {
        
        val campaign = Singleton.sharedInstance.bafChallengeBenefit
        val limit = userBringAFriend.referralsLimit
        val count = userBringAFriend.count
        val referralIncome = userBringAFriend.amount.centsToEuros().formatDouble(0, 2)
        
        return RewardsHelper.getReferralRewardCard(
            context = requireContext(),
            bafChallengeBenefitText = campaign,
            amountEarnedText = referralIncome,
            numberOfReferrals = count,
            limit = limit
        )
    }
    
    
    /**
     * The forced fetch bypasses whatever getUserPoints would otherwise reuse, and the progress bar
     * hides the content until the rebuilt list is attached.
     */
    @Subscribe
    fun onUpdateUserPointsEvent(event: UpdateUserPointsEvent){
        showProgressBar(true)
        LoyaltySingleton.sharedInstance.getUserPoints(
            forced = true
        ) {
            setUpHeader(
                totalPoints = it
            )
        }
    }
    
    /**
     * The progress bar goes on before anything loads; the old header container is hidden in favour
     * of the Compose header.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        showProgressBar(true)
        binding?.rewardsHeaderContainer?.setVisibleOrGone(false)
        binding?.rewardsComposeView?.setVisibleOrGone(true)
        prepareTutorial()
        prepareUI()
    }

    /**
     * The scroll view is visible only while the progress bar is not.
     */
    override fun showProgressBar(value: Boolean) {
        super.showProgressBar(value)
        binding?.scrollView?.setVisibleOrGone(!value)
    }
    
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BoxFragmentPointsRewardsBinding {
        // This inflates with the fragment's layoutInflater property rather than the inflater
        // argument, and passes false so the root is not attached to container here.
        return BoxFragmentPointsRewardsBinding.inflate(layoutInflater , container , false)
    }
    
}
