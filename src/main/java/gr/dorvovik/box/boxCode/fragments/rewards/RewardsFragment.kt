/*
 * Shows the rewards screen: a header with the user's points, and a tabbed pager of reward pages
 * built from rewards fetched from the remote repository. getInstance stores a preselected page and
 * a coupon code. onViewCreated then sets up the header and calls loadData, which fetches on an IO
 * thread and builds the pager back on the UI thread. setUpViewPager fills fragmentsList and
 * tabEventsName, and the adapter, the tab titles and the tab analytics all read these lists by the
 * same index. Card taps arrive through cardClicked and open a tutorial dialog, an alert, the
 * referral or login flow, or a deep link, while CouponsUpdatedEvent refreshes the coupon counter
 * on the second tab.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.valdato.radd.neutralScheme
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.BringFriendActivity
import gr.dorvovik.box.boxCode.activities.LoginOtpActivity
import gr.dorvovik.box.boxCode.adapters.rewards.RewardsPagerAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.components.TutorialBubble
import gr.dorvovik.box.boxCode.customViews.RewardsInterface
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.RewardsRepository
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.helpers.afterMeasuredOnPreDraw
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.setColorFilterCompat
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.models.enums.DeepLinkTypeEnum
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.utils.getXPositionInWindow
import gr.dorvovik.box.boxCode.utils.getYPositionInWindowPlusHeight
import gr.dorvovik.box.boxCode.utils.pxToDp
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxCouponsCounterViewBinding
import gr.dorvovik.box.databinding.BoxFragmentRewardsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.toNegative
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class RewardsFragment : BaseBindingFragmentV2<BoxFragmentRewardsBinding>(true, false, true), RewardsInterface {

    /**
     * Starts empty and is replaced only when a remote fetch succeeds, so after a failed fetch the
     * pager is built from whatever list was already here.
     */
    lateinit var rewards: ArrayList<RewardModel>
    /**
     * Page to open once the pager is built, set by getInstance; any value other than 0 also
     * suppresses the tutorial bubble.
     */
    private var preselectedPosition: Int = 0
    /**
     * Coupon code passed through to RewardsPagerAdapter.getFragmentsList on every pager rebuild.
     */
    private var couponCode: String? = null

    private var adapter: RewardsPagerAdapter? = null
    /**
     * Each entry is title, icon and page fragment; the adapter gets this same list instance, and
     * the tab mediator reads titles and icons from it by position.
     */
    private val fragmentsList = ArrayList<Triple<String, Drawable, Fragment>>()

    /**
     * Analytics names from the first half of getFragmentsList's result, indexed like
     * fragmentsList, so tab N logs entry N.
     */
    private val tabEventsName = mutableListOf<String?>()

    init {
        rewards = ArrayList()
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): BoxFragmentRewardsBinding {
        return BoxFragmentRewardsBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is set up before loading starts, so the title and points show while the
        // progress bar covers the fetch.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        setUpHeader()
        loadData()
    }

    private fun loadData() {
        // The progress bar is hidden in both result branches, and both branches go on to build the
        // pager, so the screen never stays stuck loading.
        showProgressBar(true)
        runOnIOThread {
            val result = RewardsRepository.getRewards(true, Repository.RepositoryType.Remote)
            when (result) {
                is NetworkResult.Success -> {
                    runOnUIThread {
                        showProgressBar(false)
                        // A null data payload becomes an empty list, so the pager is still built
                        // and simply has no rewards to derive triggers from.
                        rewards = ArrayList(result.data.orEmpty())
                        setUpViewPager()
                    }
                }
                is NetworkResult.Error -> {
                    runOnUIThread {
                        showProgressBar(false)
                        // On error the rewards list is left as it was, and the pager is built
                        // anyway so the user still gets the tabs that do not depend on fetched
                        // data.
                        setUpViewPager()
                    }
                }
            }
        }
    }

    private fun setUpHeader() {
        binding?.navigationHeaderView?.title = getStringRes(MR.strings.rewards_title)
        setNavigationHeaderActions(binding?.navigationHeaderView)
        // The rewards view is refreshed only in the points callback, and the tutorial check
        // follows it, so the bubble is measured against a laid-out header.
        LoyaltySingleton.sharedInstance.getUserPoints {
            binding?.boxRewardsView?.update(
                UserSingleton.sharedInstance.rewardsInfo,
                UserSingleton.sharedInstance.userSegment,
            )
            showTutorialIfNeeded()
        }

        binding?.navigationHeaderView?.leftButton?.setOnSingleClickListener {
            onBackPressed()
        }
        updateStatusBarSpaceColor()
        updateSystemBarsColorWithRAD()
    }

    private fun setUpTabs() {
        binding?.tabLayout?.setSelectedTabIndicatorColor(neutralScheme.basicAccent.intColor)
        binding?.tabLayout?.setTabTextColors(neutralScheme.basicText.intColor, neutralScheme.basicText.intColor)

        binding?.tabLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        // The mediator calls this lambda once per page; each icon is tinted to the text colour,
        // and each title is styled medium weight, 18sp, in the text colour.
        TabLayoutMediator(binding?.tabLayout!!, binding?.viewPager!!) { tab, position ->
            fragmentsList[position].second?.let { icon ->
                icon.setColorFilterCompat(neutralScheme.basicText.intColor)
            }
            tab.icon = fragmentsList[position].second
            tab.text = fragmentsList[position].first?.let { tabTitle ->
                StringUtilsV2.getFormattedTextV2(
                    Pair(
                        tabTitle,
                        FormattedModel(
                            weightSpan = StringUtilsV2.getSpecificSpan(
                                TypographyWeights.Medium,
                            ),
                            sizeSpan = AbsoluteSizeSpan(
                                PixelUtils.getPixels(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    18.0f,
                                ),
                            ),
                            colorSpan = ForegroundColorSpan(
                                neutralScheme.basicText.intColor,
                            ),
                        ),
                    ),
                )
            }
        }.attach()

        // Logs which tab was picked by its analytics name; getOrNull and getOrEmpty turn an index
        // past tabEventsName into an empty value instead of throwing.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabIndex = tab.position

                FirebaseUtilities.logEvent(
                    "click_rewards_tab",
                    kotlin.Pair(
                        "position",
                        tabEventsName.getOrNull(tabIndex).getOrEmpty(),
                    ),
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun setUpViewPager() {
        // This runs from a callback after the IO fetch, so the fragment may already be detached by
        // then; building views then would fail.
        if (!isAdded) return
        val userIsDorvovik = UserSingleton.sharedInstance.isDorvovikUser
        // Triggers are active when at least one reward is both a megabytes reward and triggered by
        // the client; for example, one such reward among five gives true.
        val activeTriggers = if (rewards.isNotEmpty()) {
            rewards.any { it.isMegabytes && it.triggeredByClient }
        } else {
            false
        }

        val fragmentsListResult =
            RewardsPagerAdapter.getFragmentsList(
                isEligibleForMbRewards = userIsDorvovik,
                hasGbBundles = activeTriggers,
                rewards = rewards,
                couponCodeFromDeepLink = couponCode,
                delegate = this,
            )

        // The list is cleared and refilled in place rather than reassigned, so every holder of
        // this same list instance sees the new pages.
        fragmentsList.clearAndAddAll(fragmentsListResult.second)
        tabEventsName.clearAndAddAll(fragmentsListResult.first)
        adapter = RewardsPagerAdapter(this, fragmentsList)
        binding?.viewPager?.adapter = adapter
        // Tabs appear only when there are at least two pages; with one page the tab strip is
        // hidden and no coupon counter is drawn.
        if (adapter?.itemCount ?: 1 > 1) {
            setUpTabs()
            updateCouponIndicator()
        } else {
            binding?.tabLayout?.visibility = View.GONE
        }
        // With three pages, a preselected position of 2 opens the third page, animated.
        if (preselectedPosition <= fragmentsList.size) {
            binding?.viewPager?.setCurrentItem(preselectedPosition, true)
        }
    }

    private fun showTutorialIfNeeded() {
        val tutorialBubble = binding?.tutorialBubble
        // The tutorial shows only when the bubble view exists, the preference flag was never
        // saved, and the screen opened on the first page.
        if (
            tutorialBubble != null &&
            !SharedPreferencesUtil.loadSharedPreference("hasSeenRewardsTutorial", false) && preselectedPosition == 0
        ) {
            val bubbles = arrayListOf<TutorialBubble.BubbleData>()

            // Bubble positions depend on the tab layout, so wait until the root has been measured
            binding?.root?.afterMeasuredOnPreDraw {
                // The bubble sits 60dp right of the tab layout's left edge and 24dp below its
                // bottom edge, with the window pixel positions converted to dp first.
                binding?.tabLayout?.let {
                    bubbles.add(
                        TutorialBubble.BubbleData(
                            title = getStringRes(
                                MR.strings.rewards_tutorial_text1,
                                KmmLocalizationManager.getCurrencySymbol(),
                            ),
                            maxWith = 260.dp,
                            x = it.getXPositionInWindow().pxToDp().dp + 60.dp,
                            y = it.getYPositionInWindowPlusHeight().pxToDp().dp + 24.dp,
                            arrowPosition = TutorialBubble.BubbleData.Position.TOP,
                        ),
                    )
                }

                // The flag is saved only in the callback handed to setData, so until that callback
                // runs the tutorial is offered again on later visits.
                tutorialBubble.setData(bubbles) {
                    SharedPreferencesUtil.saveSharedPreference(true, "hasSeenRewardsTutorial")
                }
            }
        }
    }

    companion object {
        /**
         * Values are written straight to fields on the new instance and are read later by
         * setUpViewPager and showTutorialIfNeeded.
         */
        fun getInstance(preselectedPosition: Int, couponCode: String?): RewardsFragment {
            val fragment = RewardsFragment()
            fragment.preselectedPosition = preselectedPosition
            fragment.couponCode = couponCode
            return fragment
        }
    }

    private fun updateCouponIndicator() {
        // The counter belongs to the tab at index 1; if there are fewer than two tabs, getTabAt
        // returns null and nothing changes.
        val tabView = binding?.tabLayout?.getTabAt(1)?.view

        if (tabView != null) {
            // Remove the counter added by a previous update
            if (tabView.childCount == 3) {
                tabView.removeViewAt(2)
            }
            val availableCoupons = UserSingleton.sharedInstance.availableCoupons.size
            // With zero coupons the old counter is removed and no new one is added, so the badge
            // disappears.
            if (availableCoupons > 0) {
                val couponIndicatorBinding =
                    BoxCouponsCounterViewBinding.inflate(LayoutInflater.from(context), tabView, false)
                couponIndicatorBinding.couponsIndicatorIcon.setBackgroundTint(
                    neutralScheme.functionalNotificationNotification.intColor,
                )
                // Negative translations move the badge 4dp left and 10dp up from its place after
                // the tab's own content.
                couponIndicatorBinding.root.translationX =
                    PixelUtils.convertDptoPx(4f).toFloat().toNegative()
                couponIndicatorBinding.root.translationY =
                    PixelUtils.convertDptoPx(10f).toFloat().toNegative()
                couponIndicatorBinding.couponsCount.text = "$availableCoupons"
                couponIndicatorBinding.couponsCount.setTextColor(neutralScheme.basicBackground.intColor)
                tabView.addView(couponIndicatorBinding.root)
            }
        }
    }

    override fun cardClicked(card: RewardsCardModel) {
        // Checks run in a fixed order: a card tutorial wins over everything, then the ratings and
        // happy hour alerts, then referrals, then the deep link.
        val tutorial = card.action?.tutorial
        if (tutorial != null) {
            TutorialDialog.newInstance(tutorial).showDialog(childFragmentManager)
            return
        }
        // A ratings card still in its INIT state gets an explanatory alert instead of any action.
        if (card.type == RewardsCardModel.RewardsCardModelType.RATINGS &&
            card.state == RewardsCardModel.RewardsCardModelState.INIT
        ) {
            displayAlert(
                getStringRes(MR.strings.no_stores_to_rate),
                getStringRes(MR.strings.rating_no_orders_prompt_message),
                {},
                {},
                okButtonString = getStringRes(MR.strings.explore),
            )
        } else if (card.type == RewardsCardModel.RewardsCardModelType.HAPPY_HOUR && card.action?.mobileAction == null) {
            displayAlert(
                getStringRes(MR.strings.happy_hour_unavailable),
                getStringRes(MR.strings.find_other_stores),
                {},
                {},
                okButtonString = getStringRes(MR.strings.explore),
            )
        } else {
            if (card.type == RewardsCardModel.RewardsCardModelType.REFERRALS) {
                // A logged-in user goes straight to BringFriendActivity; otherwise login runs
                // first and the referral screen is not opened afterwards by this code.
                if (UserSingleton.sharedInstance.userHasLoggedId()) {
                    startActivity(Intent(activity, BringFriendActivity::class.java))
                } else {
                    // The progress bar stays up through login and is hidden by cancelLogin, by a
                    // failed session start or by the result for request 211.
                    showProgressBar(true)

                    LoginManager.sharedInstance.startLogin(
                        automaticLoginEnabled = true,
                        loginListener =
                        object : LoginManager.LoginListener {
                            override fun successfulLogin() {
                                // After login succeeds, the OTP screen is launched for a result
                                // under request 211, which onActivityResult handles.
                                val intent = Intent(activity, LoginOtpActivity::class.java)
                                intent.putExtra("IS_LOGIN_FLOW", true)
                                startActivityForResult(intent, 211)
                            }

                            override fun cancelLogin() {
                                showProgressBar(false)
                            }

                            override fun sessionInitializationFailed(
                                error: ErrorWrapperModel,
                                onRetry: () -> Unit,
                            ) {
                                showProgressBar(false)
                                // The retry callback from LoginManager is passed along, so the
                                // error handling can start the session again.
                                handleError(error, onRetry = onRetry)
                            }
                        },
                        activityRef = WeakReference(activity as? BaseActivity),
                        userRepository = userRepository,
                    )
                }
            } else if (card.action?.mobileAction != null) {
                // A mobile action is parsed by DeepLinkManager; its callback's flag tells whether
                // parsing succeeded, and nothing happens when it did not.
                card.action?.mobileAction?.let { deeplink ->
                    DeepLinkManager.sharedInstance.parseDeepLink(deeplink) {
                        if (it) {
                            // When parsing succeeds but leaves no deep link, or one of type none,
                            // the screen is closed; otherwise DeeplinkLoadedEvent is posted for an
                            // EventBus subscriber to act on.
                            if (DeepLinkManager.sharedInstance.deepLink == null ||
                                DeepLinkManager.sharedInstance.deepLink?.deepLinkType == DeepLinkTypeEnum.none()
                            ) {
                                onBackPressed()
                            } else {
                                Timber.d("Posting DeeplinkLoadedEvent")
                                EventBus.getDefault().post(DeeplinkLoadedEvent())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // 211: login OTP flow started from the referrals card
        if (requestCode == 211) {
            when (resultCode) {
                // OK and cancelled results only hide the progress bar, and 1101 first logs out and
                // hides it when logout finishes; any other code leaves the bar showing.
                Activity.RESULT_OK, Activity.RESULT_CANCELED -> {
                    showProgressBar(false)
                }
                1101 -> {
                    LoginManager.sharedInstance.logout(activityRef = WeakReference(activity as BaseActivity), onFinish = {
                        showProgressBar(false)
                    })
                }
            }
        }
        // The base implementation always runs, including for request codes other than 211.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs for each CouponsUpdatedEvent posted on EventBus, so the second tab's counter follows
     * the size of UserSingleton's available coupons list.
     */
    @Subscribe
    fun onEvent(event: CouponsUpdatedEvent) {
        updateCouponIndicator()
    }
}
