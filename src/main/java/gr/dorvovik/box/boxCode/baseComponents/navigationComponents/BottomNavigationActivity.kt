/*
 * Hosts five tab fragments (my box, orders, profile, food discover and groceries discover) in one
 * container and switches between them by hiding all five and showing one, driven by a bottom
 * navigation bar and a small animated indicator. Deep links arrive from DeepLinkManager and
 * KmmDeepLinkManager and are sent to per-type handlers, most of which go through bringToFront so
 * they act only once a BottomNavigationActivity is the top activity. EventBus events for profile,
 * notifications, GDPR answers, shops and deep links are passed on to the fragments; the
 * subscription is registered in onCreate and removed in onDestroy. onCreate must assign the five
 * lateinit fragment fields before initUI or any changeFragment call, and the deep link handlers
 * run only after a 500 ms delay.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import com.valdato.radd.neutralScheme
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.BringFriendActivity
import gr.dorvovik.box.boxCode.activities.ContestDetailsActivity
import gr.dorvovik.box.boxCode.activities.PromoDetailsActivity
import gr.dorvovik.box.boxCode.activities.RewardsActivity
import gr.dorvovik.box.boxCode.activities.ShopInputModel
import gr.dorvovik.box.boxCode.activities.TermsActivity
import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection
import gr.dorvovik.box.boxCode.baseComponents.fragments.DiscoverFoodFragment
import gr.dorvovik.box.boxCode.baseComponents.fragments.DiscoverGroceriesFragment
import gr.dorvovik.box.boxCode.baseComponents.fragments.MyBoxFragment
import gr.dorvovik.box.boxCode.baseComponents.fragments.OrdersFragment
import gr.dorvovik.box.boxCode.components.TutorialBubble
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DeepLinkModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.OrderRepository
import gr.dorvovik.box.boxCode.events.AgreeSelectionEvent
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.events.DidAddCoupon
import gr.dorvovik.box.boxCode.events.IgnoreGdprEvent
import gr.dorvovik.box.boxCode.events.NotificationEvent
import gr.dorvovik.box.boxCode.events.NotificationReceivedEvent
import gr.dorvovik.box.boxCode.events.PhoneVerifiedEvent
import gr.dorvovik.box.boxCode.events.ProfileUpdatedEvent
import gr.dorvovik.box.boxCode.events.SegmentInfoUpdatedEvent
import gr.dorvovik.box.boxCode.events.ShopsReturned
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.LanguageSelectionHelper
import gr.dorvovik.box.boxCode.helpers.NotificationsManager
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.models.enums.DeepLinkTypeEnum
import gr.dorvovik.box.boxCode.order.OrderStatusActivity
import gr.dorvovik.box.boxCode.profile.ProfileFragment
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.BottomNavUtils
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.restartApp
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnDefaultWithResInMain
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.wrapWithIOContext
import gr.dorvovik.box.databinding.ActivityBottomNavigationBinding
import gr.dorvovik.id.sdk.core.event.RestartAppAfterLogOutEvent
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkManager
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkReceived
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkType
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum
import java.lang.ref.WeakReference
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Main tab host; its state (current tab, focused fragment, indicator position, pending deep link
 * flags) lives in the fields below and is read by the tab, deep link and lifecycle methods alike.
 */
class BottomNavigationActivity : BaseActivity() {

    /**
     * Menu item id of the visible tab, written only by changeFragment after a commit; showBadge
     * skips this tab and showMainViewTutorial runs only when it is the home tab.
     */
    private var currentTab: Int = R.id.navigation_home
    internal var binding: ActivityBottomNavigationBinding? = null
    /**
     * Last indicator position given to handleTabIndicatorAnimation; tab positions are 1 to 5, and
     * the starting 0 makes the first animation use a separate shift formula.
     */
    private var oldItemPosition = 0
    /**
     * Shop deep link held back while the user logs in from the shop alert; onSuccessfulLogin
     * replays it, and dismissing the alert or result code 1101 for request 211 clears it.
     */
    private var deepLinkForAutoActivation: DeepLinkTypeEnum? = null
    /**
     * Set only when login starts from the shop deep link alert; onActivityResult runs the
     * post-login language path for request 211 only while this is true, then resets it.
     */
    private var navigateToProfileFragment: Boolean = false
    /**
     * The five fragments are assigned in onCreate, reusing instances found by tag after recreation
     * so the container never holds duplicates.
     */
    internal lateinit var myBoxFragment: MyBoxFragment
    internal lateinit var ordersFragment: OrdersFragment
    internal lateinit var profileFragment: ProfileFragment
    internal lateinit var foodDiscoverFragment: DiscoverFoodFragment
    internal lateinit var groceriesDiscoverFragment: DiscoverGroceriesFragment
    /**
     * Fragment currently shown; initUI sets it before the first changeFragment, and changeFragment
     * compares against it to detect a repeated tap on the same tab.
     */
    private lateinit var focusFragment: BaseFragment
    /**
     * Makes the first doOnResume (the one right after onCreate) skip the points and low
     * probability coupon refresh.
     */
    private var isFirstTime = true
    /**
     * While true, handleDeepLink returns at once and leaves the stored link untouched;
     * presentAlertInMyBoxViewController sets it.
     */
    private var hasPendingDeepLink = false
    private val ordersRepository by inject<OrdersRepository>()
    private val generalRepository by inject<GeneralRepository>()
    /**
     * The first indicator animation uses zero durations so the dot jumps into place instead of
     * sliding in.
     */
    private var isFirstAnimationOfTheDot = true
    /**
     * Time of the last shop refresh; doOnResume refreshes shops once more than 20 minutes have
     * passed.
     */
    private var latestTimestamp = DateTime.now()

    companion object {
        // Shared across instances; true from onCreate until onDestroy, and only this class can
        // write it.
        var isRunning = false
            private set
    }

    /**
     * Shows item and hides the other four in one transaction, records id as currentTab and clears
     * that tab's badge. With tap true and item already focused, the fragment scrolls to top.
     * Exceptions are logged as non-fatal, not thrown.
     */
    private fun changeFragment(item: BaseFragment, id: Int, tap: Boolean = false) {
        if (isFinishing) {
            Timber.d("changeFragment, isFinishing")
            return
        }
        // Order polling is touched only after the my box fragment's first run: it starts when my
        // box becomes visible and stops for any other tab.
        if (!myBoxFragment.isFirstTime) {
            if (item == myBoxFragment) myBoxFragment.startPollingForOrders() else myBoxFragment.stopPollingForOrders()
        }
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.hide(myBoxFragment)
            transaction.hide(ordersFragment)
            transaction.hide(profileFragment)
            transaction.hide(foodDiscoverFragment)
            transaction.hide(groceriesDiscoverFragment)
            // Read before focusFragment is replaced. Example: on Orders, tapping Orders gives true
            // and tap is true, so the list scrolls up; selectTab assigns focusFragment first, so
            // this is also true there, but tap is false and no scroll happens.
            val shouldScrollToTop = focusFragment == item
            focusFragment = item
            transaction.show(focusFragment)
            // A destroyed fragment manager would reject the commit; the method returns here
            // without updating currentTab or the badge.
            if (supportFragmentManager.isDestroyed) {
                return
            }
            transaction.commit()
            currentTab = id
            removeBadge(binding?.navView, id)
            if (shouldScrollToTop && tap) {
                focusFragment.scrollToTop()
            }
            // The tutorials are checked every time these tabs are shown; each checks its own
            // stored flag.
            if (item == foodDiscoverFragment) {
                showDiscoverTutorialIfNeeded()
            }
            if (item == ordersFragment) {
                showHistoryTutorialIfNeeded()
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("changeFragment", e)
        }
    }

    /**
     * Runs only on API 33 and above; POST_NOTIFICATIONS is requested with code 112, which
     * onRequestPermissionsResult handles, and the request is skipped when
     * shouldShowRequestPermissionRationale returns true for the string it checks.
     */
    private fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!shouldShowRequestPermissionRationale("android.permission.ACCESS_NOTIFICATION_POLICY")) {
                try {
                    ActivityCompat.requestPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"), 112)
                } catch (e: Exception) {
                    DSQApplication.LogNonFatalIssue("shouldShowRequestPermissionRationale", e)
                }
            }
        }
    }

    /**
     * Deep links can arrive before the fragment exists or is attached, so the call is skipped
     * rather than crashing on a lateinit or detached fragment.
     */
    private fun displayMatchedShopsInMyBox() {
        if (::myBoxFragment.isInitialized && myBoxFragment.isAdded) {
            myBoxFragment.presentMatchedShops()
        }
    }

    private fun displayScheduleOrderInMyBox() {
        if (::myBoxFragment.isInitialized && myBoxFragment.isAdded) {
            myBoxFragment.presentScheduleOrder()
        }
    }

    /**
     * Runs on every resume. After the first one it refreshes loyalty points and the low
     * probability coupon; it then re-selects the address if AddressManager asks for it, refreshes
     * shops when they are old and reapplies colors.
     */
    private fun doOnResume() {
        if (isFirstTime) {
            isFirstTime = false
        }
        else {
            LoyaltySingleton.sharedInstance.getUserPoints(points = BottomNavigationActivityDoOnResumeClosure)
            updateLowProbabilityCouponIfNeeded()
        }
        val addressManagerInstance = AddressManager.sharedInstance
        // The selection date is reset before selectAddress so shouldRefreshAddress stops reporting
        // true for the next resume.
        if (addressManagerInstance.shouldRefreshAddress()) {
            addressManagerInstance.resetAddressSelectedDate()
            selectAddress()
        }
        // Example: last refresh at 10:00 and resume at 10:25 gives 25, above 20, so shops refresh
        // and the timestamp moves; a resume at 10:15 gives 15 and nothing happens.
        val difference = DateUtils.compareDatesMinutes(DateTime.now(), latestTimestamp)
        if (difference > 20) {
            if (::myBoxFragment.isInitialized && myBoxFragment.isAdded) {
                // The timestamp moves only when a refresh happens, so if my box is not attached
                // the next resume tries again.
                latestTimestamp = DateTime.now()
                myBoxFragment.refreshShops()
            }
        }

        // Colors come from neutralScheme, so reapplying them on resume picks up any scheme change
        // made while paused.
        setupColors()
    }

    /**
     * Fetches the inbox with the true flag and, in its callback, updates the profile badge and
     * unread count.
     */
    private fun getInbox() {
        NotificationsManager.sharedInstance.getInbox(true) { _ ->
            updateNotificationUI()
        }
    }

    /**
     * Switches to the home tab and then opens RewardsActivity on tab 1 (selectCoupon true,
     * scrollToMB false), passing couponCode only when it is not null or empty.
     */
    internal fun goToCouponWallet(couponCode: String?) {
        selectTab(myBoxFragment, R.id.navigation_home)
        presentRewardDetails(scrollToMB = false, selectCoupon = true, couponCode)
    }

    /**
     * A link carrying only one coordinate is ignored; the switch runs on the IO thread.
     */
    private fun handleAddressSelectionFromDeepLink(latitude: Double?, longitude: Double?) {
        if (latitude != null && longitude != null) {
            this.runOnIOThread(BottomNavigationActivityHandleAddressSelectionFromDeepLinkClosure(latitude, longitude))
        }
    }

    private fun handleAllShopsDeepLink() {
        bringToFront {
            selectTab(myBoxFragment, R.id.navigation_home)
            myBoxFragment.displayAllShopsInMyBox()
        }
    }

    /**
     * Users who are not logged in get the activity brought to front and nothing more.
     */
    private fun handleBringFriendDeepLink() {
        bringToFront {
            if (UserSingleton.sharedInstance.userHasLoggedId()) {
                startActivity(Intent(this, BringFriendActivity::class.java))
            }
        }
    }

    private fun handleChainDeepLink(chain: String) {
        this.runOnIOThread(BottomNavigationActivityHandleChainDeepLinkClosure(chain, this))
    }

    private fun handleClaimCouponDeepLink() {
        bringToFront {
            goToCouponWallet(null)
        }
    }

    /**
     * The profile tab is selected for every user; for logged in users the Contact screen is
     * written into the shared profile prefs, copying existing prefs so their other fields are
     * kept.
     */
    private fun handleCommunicationInfo() {
        bringToFront {
            selectTab(profileFragment, R.id.navigation_profile)
            if (!UserSingleton.sharedInstance.userHasLoggedId()) {
                return@bringToFront
            }
            // With no stored prefs, a default Prefs instance is the base for the copy.
            val prefs = ViewModelPrefs.profilePrefs
                ?: KmmProfileViewModel.Prefs()
            ViewModelPrefs.profilePrefs = prefs.copy(
                openScreen = KmmMenuItem.Type.Contact()
            )
        }
    }

    /**
     * Handles the link stored in DeepLinkManager, unless none is stored or hasPendingDeepLink is
     * set. It dispatches on the link type and then resets the link so it is not handled twice; the
     * two early returns in the shop branch differ on whether they reset it.
     */
    private fun handleDeepLink() {
        val deepLinkManagerInstance = DeepLinkManager.sharedInstance
        val deepLink = deepLinkManagerInstance.deepLink
        if ((deepLink != null) && !hasPendingDeepLink) {
            Timber.d("Handling Deep Link")
            // A stored link with a null type is neither handled nor reset.
            if (deepLink.deepLinkType != null) {
                deepLinkManagerInstance
                    .deepLink
                    ?.deepLinkType
                    ?.let { deepLinkTypeEnum ->
                        when (deepLinkTypeEnum) {
                            is DeepLinkTypeEnum.CouponFromWhatsUp -> {
                                val couponCode = deepLinkTypeEnum.couponCode
                                // A missing couponType falls back to KmmCouponTypeEnum.WAVE.
                                handleDeepLink(couponCode, deepLinkTypeEnum.couponType ?: KmmCouponTypeEnum.WAVE)
                            }
                            is DeepLinkTypeEnum.none -> {
                            }
                            is DeepLinkTypeEnum.allShops -> {
                                handleAllShopsDeepLink()
                            }
                            is DeepLinkTypeEnum.promoDetails -> {
                                openPromo(deepLinkTypeEnum.promo)
                            }
                            is DeepLinkTypeEnum.orderStatus -> {
                                OrderStatusActivity.openWithPrefs(context = this, friendlyId = deepLinkTypeEnum.friendlyId)
                            }
                            is DeepLinkTypeEnum.Chain -> {
                                handleChainDeepLink(deepLinkTypeEnum.chain)
                            }

                            is DeepLinkTypeEnum.shop -> {
                                // The login prompt applies only to shop links carrying a segment
                                // or msisdn, when the user is not logged in and LoginManager says
                                // to show it.
                                if ((deepLinkTypeEnum.segment != null) || (deepLinkTypeEnum.msisdn != null)) {
                                    if (!UserSingleton.sharedInstance.userHasLoggedId()) {
                                        val loginManager = LoginManager.sharedInstance
                                        if (loginManager.shouldPresentLoginPromptAlert()) {
                                            val message = loginManager.getMessageForLoginPromptAlertWithSegment(
                                                activityRef = WeakReference(this),
                                                segment = deepLinkTypeEnum.segment
                                            )
                                            val title = loginManager.getTitleForLoginPromptAlertWithSegment(WeakReference(this))
                                            // Confirming sets navigateToProfileFragment before
                                            // login starts, so the request 211 result takes the
                                            // post-login path, and keeps the link for replay;
                                            // cancelling clears the saved link.
                                            myBoxFragment.presentAlertForShopDeepLink(
                                                title,
                                                message,
                                                {
                                                    navigateToProfileFragment = true
                                                    startDorvovikIDLogin()
                                                    deepLinkForAutoActivation = deepLinkTypeEnum
                                                },
                                                {
                                                    deepLinkForAutoActivation = null
                                                }
                                            )
                                            // The link is reset before returning so it is not
                                            // handled again while the alert is open; the replay
                                            // after login comes through deepLinkForAutoActivation
                                            // instead.
                                            deepLinkManagerInstance.resetDeepLink()
                                            return
                                        }
                                    }
                                }
                                val selectedAddress =
                                    AddressManager.sharedInstance.selectedAddress
                                // Example: selected address at 37.98, 23.72 and link at 40.64,
                                // 22.94 switches address and returns without resetting the link,
                                // so a later handleDeepLink call finds it again. Matching
                                // coordinates, or a link without them, opens the shop at once.
                                if ((selectedAddress != null) &&
                                    (deepLinkTypeEnum.latitude != null) && (deepLinkTypeEnum.longitude != null) &&
                                    ((selectedAddress.latitude != deepLinkTypeEnum.latitude) || (selectedAddress.longitude != deepLinkTypeEnum.longitude))
                                ) {
                                    handleAddressSelectionFromDeepLink(deepLinkTypeEnum.latitude, deepLinkTypeEnum.longitude)
                                    return
                                } else {
                                    handleShopDeepLink(
                                        vanityUrl = deepLinkTypeEnum.vanityUrl,
                                        chain = deepLinkTypeEnum.chain,
                                        productId = deepLinkTypeEnum.productId,
                                        offerId = deepLinkTypeEnum.offerId,
                                        categoryId = deepLinkTypeEnum.category,
                                        segment = deepLinkTypeEnum.segment,
                                        msisdn = deepLinkTypeEnum.msisdn,
                                        synergies = deepLinkTypeEnum.synergies?.filterNotNullTo(ArrayList()),
                                        couponCodes = deepLinkTypeEnum.couponCodes?.filterNotNullTo(ArrayList()),
                                        latitude = deepLinkTypeEnum.latitude,
                                        longitude = deepLinkTypeEnum.longitude
                                    )
                                }
                            }

                            is DeepLinkTypeEnum.promo -> {
                                handleDeepLinkPromo(deepLinkTypeEnum.promoId)
                            }
                            is DeepLinkTypeEnum.promoSlug -> {
                                handleDeepLinkPromoSlug(deepLinkTypeEnum.promoSlug)
                            }
                            is DeepLinkTypeEnum.coupons -> {
                                handleDeepLinkCoupon(deepLinkTypeEnum.couponCode)
                            }
                            is DeepLinkTypeEnum.contest -> {
                                handleDeepLinkContest(deepLinkTypeEnum.slug)
                            }
                            is DeepLinkTypeEnum.previousOrders -> {
                                handleDeepLinkPreviousOrders()
                            }
                            is DeepLinkTypeEnum.filter -> {
                                handleDeepLinkFilters(deepLinkTypeEnum.filterModel)
                            }
                            is DeepLinkTypeEnum.discover -> {
                                handleDeepLinkDiscover(deepLinkTypeEnum.vertical)
                            }
                            is DeepLinkTypeEnum.webLink -> {
                                handleWebDeepLink(deepLinkTypeEnum.url)
                            }
                            is DeepLinkTypeEnum.rewards -> {
                                handleRewardsDeepLink(scrollToMB = false)
                            }

                            is DeepLinkTypeEnum.rewardsMB -> {
                                handleRewardsDeepLink(scrollToMB = true)
                            }

                            is DeepLinkTypeEnum.scheduleOrder -> {
                                handleScheduleOrderDeepLink()
                            }

                            is DeepLinkTypeEnum.matchedShops -> {
                                handleMatchedShopsDeepLink()
                            }

                            is DeepLinkTypeEnum.claimCoupon -> {
                                handleClaimCouponDeepLink()
                            }

                            is DeepLinkTypeEnum.bringFriend -> {
                                handleBringFriendDeepLink()
                            }

                            is DeepLinkTypeEnum.termsOfUse -> {
                                handleTermsOfUse()
                            }

                            is DeepLinkTypeEnum.userDetails -> {
                                handleUserDetails()
                            }

                            is DeepLinkTypeEnum.communicationInfo -> {
                                handleCommunicationInfo()
                            }
                        }
                    }
                // Reached after every handled type; handlers that work asynchronously have already
                // received their arguments, so resetting here does not affect them.
                deepLinkManagerInstance.resetDeepLink()
            }
        }
    }

    /**
     * Looks the slug up first in the user's won contest participations and then in
     * ContestsRepository's cached contests, opening the details of the first match. If neither
     * matches nothing opens, but the progress bar is hidden once the callback runs.
     */
    private fun handleDeepLinkContest(slug: String) {
        if (isFinishing) {
            return
        }
        showProgressBar(true)

        ContestsRepository.getWonContestsParticipations { participationList, _, _, _ ->
            showProgressBar(false)
            var wasFoundInParticipationsList = false

            if (participationList != null) {
                // The match needs it.contest?.slug to equal a non-null slug, so contest is never
                // null on this path and the !! below cannot throw.
                participationList.firstOrNull { it.contest?.slug == slug }
                    ?.let { contestParticipation ->
                        val contest = contestParticipation.contest
                        presentContestDetailsView(
                            ContestsMyBoxContestsSection.ContestViewModel(
                                contest!!,
                                contestParticipation, true
                            )
                        )
                        wasFoundInParticipationsList = true
                    }
            }

            // Contests the user has not won are opened with whatever participation the repository
            // holds for the contest's external id.
            if (!wasFoundInParticipationsList) {
                ContestsRepository.contests.firstOrNull {
                    it.slug == slug
                }?.let { contest ->
                    val contestParticipation =
                        ContestsRepository.getParticipationForContest(contest.externalContestId)
                    presentContestDetailsView(
                        ContestsMyBoxContestsSection.ContestViewModel(
                            contest,
                            contestParticipation,
                            true
                        )
                    )
                }
            }
        }
    }

    private fun handleDeepLinkCoupon(code: String?) {
        bringToFront {
            goToCouponWallet(code)
        }
    }

    /**
     * Both discover handlers hand their arguments to a closure run through bringToFront, so the
     * tab change waits until this activity is on top.
     */
    private fun handleDeepLinkDiscover(businessVertical: KmmBusinessTypeEnum) {
        bringToFront(BottomNavigationActivityHandleDeepLinkDiscoverClosure(businessVertical, this))
    }

    private fun handleDeepLinkFilters(filters: FiltersModel) {
        bringToFront(BottomNavigationActivityHandleDeepLinkFiltersClosure(filters, this))
    }

    private fun handleDeepLinkPreviousOrders() {
        bringToFront {
            selectTab(ordersFragment, R.id.navigation_orders)
        }
    }

    /**
     * Loads the banner off the main thread; any result other than Success becomes null, the
     * progress bar is hidden either way and the promo opens only on success.
     */
    private fun handleDeepLinkPromo(id: String) {
        showProgressBar(true)
        runOnDefaultWithResInMain(
            block = {
                when (val result = generalRepository.getBannerById(id)) {
                    is KmmResult.Success -> result.data
                    else -> null
                }
            },
            onResult = {
                showProgressBar(false)
                if (it != null) {
                    openPromo(it)
                }
            }
        )
    }

    /**
     * Same flow as handleDeepLinkPromo, looking the banner up by slug instead of id.
     */
    private fun handleDeepLinkPromoSlug(slug: String) {
        showProgressBar(true)
        runOnDefaultWithResInMain(
            block = {
                when (val result = generalRepository.getBannerBySlag(slug)) {
                    is KmmResult.Success -> result.data
                    else -> null
                }
            },
            onResult = {
                showProgressBar(false)
                if (it != null) {
                    openPromo(it)
                }
            }
        )
    }

    /**
     * Registers a callback with KmmDeepLinkManager; None is ignored and each other type maps to a
     * screen, a tab or a closure run through bringToFront.
     */
    private fun handleKmmDeepLink() {
        KmmDeepLinkManager.sharedInstance.handleDeepLink { deepLinkType ->
            if (deepLinkType is KmmDeepLinkType.None) {
                return@handleDeepLink
            }
            when (deepLinkType) {
                is KmmDeepLinkType.OpenWebView -> {
                    startActivity(
                        WebViewActivity.getInstance(
                            context = this,
                            title = getStringRes(MR.strings.app_name_label),
                            url = deepLinkType.url
                        )
                    )
                }

                is KmmDeepLinkType.Home -> bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x1(this))

                is KmmDeepLinkType.OpenPromoBanner -> handleDeepLinkPromoSlug(deepLinkType.slug)
                is KmmDeepLinkType.OpenContest -> handleDeepLinkContest(deepLinkType.slug)
                is KmmDeepLinkType.OpenOrderStatus -> OrderStatusActivity.openWithPrefs(
                    context = this,
                    friendlyId = deepLinkType.friendlyId
                )

                is KmmDeepLinkType.OpenRewards -> {
                    // Uses the same SELECT_TAB extra as presentRewardDetails: GB maps to 2,
                    // COUPONS to 1 and any other tab to 0.
                    val intent = Intent(this, RewardsActivity::class.java)
                    val selectedTab = when (deepLinkType.tab) {
                        KmmDeepLinkType.OpenRewards.TAB.GB -> 2
                        KmmDeepLinkType.OpenRewards.TAB.COUPONS -> 1
                        else -> 0
                    }
                    intent.putExtra("SELECT_TAB", selectedTab)
                    startActivity(intent)
                }

                is KmmDeepLinkType.OpenBAF -> handleBringFriendDeepLink()
                is KmmDeepLinkType.OpenOrdersHistory -> bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x2(this))

                is KmmDeepLinkType.OpenTerms -> handleTermsOfUse()
                is KmmDeepLinkType.OpenFaqs -> bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x3(this))

                is KmmDeepLinkType.OpenTrackers -> bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x4(this))

                is KmmDeepLinkType.OpenPrivacyPolicy -> bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x5(this))

                is KmmDeepLinkType.OpenPersonalisation -> bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x6(this))

                is KmmDeepLinkType.OpenShop -> {
                    // Every TAB value is mapped to a ShopInputModel screen, and only vanityUrl and
                    // the screen are passed on.
                    val selectedTab = when (deepLinkType.tab) {
                        KmmDeepLinkType.OpenShop.TAB.MENU -> ShopInputModel.Screen.MENU
                        KmmDeepLinkType.OpenShop.TAB.REVIEWS -> ShopInputModel.Screen.REVIEWS
                        KmmDeepLinkType.OpenShop.TAB.DETAILS -> ShopInputModel.Screen.DETAILS
                    }
                    handleShopDeepLink(
                        vanityUrl = deepLinkType.vanityUrl,
                        selectedScreen = selectedTab
                    )
                }

                is KmmDeepLinkType.OpenChain -> handleChainDeepLink(deepLinkType.key)
                is KmmDeepLinkType.UpdateTheLocationWithMock ->
                    bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x7(this, deepLinkType))
                is KmmDeepLinkType.OpenDiscoverWithFilters ->
                    bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x8(deepLinkType, this))
                is KmmDeepLinkType.OpenDiscoverWithMockAddress ->
                    bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x9(this, deepLinkType))
                is KmmDeepLinkType.OpenShopWithMockAddress ->
                    bringToFront(BottomNavigationActivityHandleKmmDeepLinkClosure1x10(this, deepLinkType))
                else -> Unit
            }
        }
    }

    private fun handleMatchedShopsDeepLink() {
        bringToFront {
            selectTab(myBoxFragment, R.id.navigation_home)
            displayMatchedShopsInMyBox()
        }
    }

    private fun handleRewardsDeepLink(scrollToMB: Boolean) {
        bringToFront {
            selectTab(myBoxFragment, R.id.navigation_home)
            presentRewardDetails(scrollToMB = scrollToMB, selectCoupon = false)
        }
    }

    private fun handleScheduleOrderDeepLink() {
        bringToFront {
            selectTab(myBoxFragment, R.id.navigation_home)
            displayScheduleOrderInMyBox()
        }
    }

    /**
     * Looks the shop up in ShopsSingleton's cache, first by vanityUrl and then by chain, and picks
     * one of three closures: a shop found by vanity URL, a shop found by chain, or neither, in
     * which case the third closure gets the raw vanityUrl and chain. Both lookups always run.
     */
    internal fun handleShopDeepLink(
        vanityUrl: String?,
        chain: String? = null,
        productId: String? = null,
        offerId: String? = null,
        categoryId: String? = null,
        segment: String? = null,
        msisdn: String? = null,
        synergies: ArrayList<String>? = null,
        couponCodes: ArrayList<String>? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        selectedScreen: ShopInputModel.Screen = ShopInputModel.Screen.MENU
    ) {
        val shop = ShopsSingleton.sharedInstance.shops.firstOrNull {
            StringUtils.areEqual(it.vanityUrl, vanityUrl)
        }
        val shopByChain = ShopsSingleton.sharedInstance.shops.firstOrNull {
            StringUtils.areEqual(it.chain, chain)
        }
        if (shop != null) {
            runOnIOThreadWithLogger(
                task = BottomNavigationActivityHandleShopDeepLinkClosure(
                    shop, categoryId, productId, offerId, this, segment, msisdn,
                    synergies, couponCodes, latitude, longitude, selectedScreen
                )
            )
        } else if (shopByChain != null) {
            runOnIOThreadWithLogger(
                task = BottomNavigationActivityHandleShopDeepLinkClosure2(
                    shopByChain, categoryId, productId, offerId, this, segment, msisdn,
                    synergies, couponCodes, latitude, longitude, selectedScreen
                )
            )
        } else {
            // The not-found path uses runOnIOThread while the two found paths use
            // runOnIOThreadWithLogger.
            this.runOnIOThread(
                BottomNavigationActivityHandleShopDeepLinkClosure3(
                    vanityUrl, this, categoryId, productId, offerId, segment, msisdn,
                    synergies, couponCodes, latitude, longitude, selectedScreen, chain
                )
            )
        }
    }

    /**
     * Recolors the indicator on every call, then slides it under the new tab: overshoot by 16 px
     * in the direction of travel, two bounce steps, then settle. Returns early when the position
     * is unchanged or when the binding or its width is missing.
     */
    private fun handleTabIndicatorAnimation(newItemPosition: Int) {
        val tabIndicator: View = binding?.tabIndicator ?: return
        tabIndicator.setBackgroundColor(neutralScheme.basicAccent.intColor)
        if (newItemPosition == oldItemPosition) return

        // +16 moving right and -16 moving left; the AtomicReference is shared with the bounce
        // closure created below.
        val offset = AtomicReference<Int?>(if (newItemPosition > oldItemPosition) 16 else -16)
        // These returns happen before oldItemPosition is updated, so the next call still compares
        // against the old position.
        val width = binding?.navView?.measuredWidth ?: return
        val maxItemCount: Int = binding?.navView?.maxItemCount ?: return
        val itemWidth = width / maxItemCount
        // Example: width 1000 with 5 items gives itemWidth 200; moving from 1 to 3 gives
        // 3*200-100-4 = 496 and an overshoot target of 512. From position 0 the shift is 200/2-4 =
        // 96, whatever the new position.
        val offsetShift = (if (oldItemPosition == 0) {
            itemWidth / 2
        } else {
            newItemPosition * itemWidth - (itemWidth / 2)
        }) - 4
        // Recorded before the animators start, so a fast second tap compares against the new
        // position.
        oldItemPosition = newItemPosition

        // Example: on the first call both durations are 0 and the dot jumps; every later step
        // takes 125 ms, or 500 ms for the four steps together.
        val duration = if (!isFirstAnimationOfTheDot) 125L else 0L
        val duration2 = if (!isFirstAnimationOfTheDot) 125L else 0L

        val bounce = BottomNavigationActivityHandleTabIndicatorAnimationBounceAnimationClosure(
            offset,
            tabIndicator,
            offsetShift,
            duration2
        )
        val start = ObjectAnimator.ofFloat(
            tabIndicator,
            "translationX",
            offset.get()!! + offsetShift.toFloat()
        ).apply { this.duration = duration }
        // The closure is called twice to produce two bounce animators played between the overshoot
        // and the final position.
        val bounce1 = bounce()
        val bounce2 = bounce()
        val final = ObjectAnimator.ofFloat(tabIndicator, "translationX", offsetShift.toFloat())
            .apply {
                this.duration = duration2
            }

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(start, bounce1, bounce2, final)
        animatorSet.start()

        isFirstAnimationOfTheDot = false
    }

    /**
     * Opens TermsActivity with OPEN_FROM_SETTINGS set to true, without bringing this activity to
     * front first.
     */
    private fun handleTermsOfUse() {
        val intent = Intent(this, TermsActivity::class.java)
        intent.putExtra("OPEN_FROM_SETTINGS", true)
        startActivity(intent)
    }

    /**
     * Same flow as handleCommunicationInfo, but writes the Details screen into the profile prefs.
     */
    private fun handleUserDetails() {
        bringToFront {
            selectTab(profileFragment, R.id.navigation_profile)
            if (!UserSingleton.sharedInstance.userHasLoggedId()) {
                return@bringToFront
            }
            val prefs = ViewModelPrefs.profilePrefs
                ?: KmmProfileViewModel.Prefs()
            ViewModelPrefs.profilePrefs = prefs.copy(
                openScreen = KmmMenuItem.Type.Details()
            )
        }
    }

    private fun handleWebDeepLink(url: URL) {
        GeneralUtils.openUrl(WeakReference(this), url.toString())
    }

    /**
     * Adds each fragment not already attached to containerView, using the tags that onCreate looks
     * up, and shows my box in the same transaction. It then picks the starting tab from the saved
     * selectedItemId and calls changeFragment to hide the rest. Exceptions are logged, not thrown.
     */
    private fun initUI(savedInstanceState: Bundle?) {
        var startTabId: Int
        try {
            val transaction = supportFragmentManager.beginTransaction()
            if (!profileFragment.isAdded) transaction.add(R.id.containerView, profileFragment, "profileFragment")
            if (!ordersFragment.isAdded) transaction.add(R.id.containerView, ordersFragment, "ordersFragment")
            if (!groceriesDiscoverFragment.isAdded) transaction.add(R.id.containerView, groceriesDiscoverFragment, "groceriesDiscoverFragment")
            if (!foodDiscoverFragment.isAdded) transaction.add(R.id.containerView, foodDiscoverFragment, "foodDiscoverFragment")
            if (!myBoxFragment.isAdded) transaction.add(R.id.containerView, myBoxFragment, "myBoxFragment")
            transaction.show(myBoxFragment)
            transaction.commit()
            if (savedInstanceState != null) {
                // Example: a saved orders id restores ordersFragment, while a missing key yields
                // 0, which matches no case and falls to profileFragment.
                startTabId = savedInstanceState.getInt("selectedItemId", 0)
                focusFragment = when (startTabId) {
                    R.id.navigation_home -> myBoxFragment
                    R.id.navigation_orders -> ordersFragment
                    R.id.navigation_food_discover -> foodDiscoverFragment
                    R.id.navigation_groceries_discover -> groceriesDiscoverFragment
                    else -> profileFragment
                }
                // Sets the bar only after a restore; on a fresh start the bar's default selection
                // is kept.
                binding?.navView?.selectedItemId = startTabId
            }
            else {
                focusFragment = myBoxFragment
                startTabId = R.id.navigation_home
            }
            changeFragment(focusFragment, startTabId)
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("initUI", e)
        }
    }

    @Suppress("DEPRECATION")
    private fun onNavigationItemSelected(item: MenuItem) {
        val fragmentToOpen: BaseFragment
        val itemPosition: Int
        when (item.itemId) {
            R.id.navigation_home -> {
                fragmentToOpen = myBoxFragment
                itemPosition = 1
                // Selecting home also refreshes the loyalty points shown in my box.
                myBoxFragment.informLoyaltyPoints()
            }
            R.id.navigation_orders -> {
                fragmentToOpen = ordersFragment
                itemPosition = 4
            }
            R.id.navigation_profile -> {
                fragmentToOpen = profileFragment
                itemPosition = 5
            }
            R.id.navigation_food_discover -> {
                fragmentToOpen = foodDiscoverFragment
                itemPosition = 2
            }
            R.id.navigation_groceries_discover -> {
                fragmentToOpen = groceriesDiscoverFragment
                itemPosition = 3
            }
            else -> {
                itemPosition = 0
                fragmentToOpen = myBoxFragment
            }
        }
        changeFragment(fragmentToOpen, item.itemId, true)
        FirebaseUtilities.logEvent("click_bottom_bar", Pair("button", item.title.toString()))
        handleTabIndicatorAnimation(newItemPosition = itemPosition)
    }

    @Suppress("DEPRECATION")
    private fun onSuccessfulLogin(tabToOpen: Int) {
        showProgressBar(false)
        changeFragment(profileFragment, tabToOpen)
        binding?.navView?.selectedItemId = currentTab
        // forceUpdate false is passed, so OrderRepository decides whether cached orders are
        // enough.
        this.runOnIOThread {
            OrderRepository.getOrders(ordersRepository, forceUpdate = false)
            Timber.d("OrderRepository.getOrders")
        }
        EventBus.getDefault().post(PhoneVerifiedEvent())
        deepLinkForAutoActivation?.let {
            DeepLinkManager.sharedInstance.deepLink = DeepLinkModel(type = it)
            handleDeepLink()
        }
    }

    /**
     * Builds the promo details in the background with a loader and, if the activity is not
     * finishing, posts them as a sticky event before starting PromoDetailsActivity, so EventBus
     * still holds the model when the new activity registers.
     */
    private fun openPromo(promo: KmmPromoBannerModel) {
        binding?.root.runOnBgWithLoader(
            backGroundBlock = BottomNavigationActivityOpenPromoClosure(promo),
            uiBlock = { promoDetailsModel ->
                if (!isFinishing) {
                    EventBus.getDefault().postSticky(promoDetailsModel)
                    startActivity(Intent(this, PromoDetailsActivity::class.java))
                }
            }
        )
    }

    /**
     * Blocks handleDeepLink, switches to home and shows the coupon alert. The alert callback
     * clears the flag and handles any stored link, and a timer clears the flag after 300 ms in any
     * case. Example: a DeeplinkLoadedEvent 100 ms in is skipped but its link stays stored for the
     * callback.
     */
    internal fun presentAlertInMyBoxViewController(couponType: KmmCouponTypeEnum?) {
        hasPendingDeepLink = true
        selectTab(myBoxFragment, R.id.navigation_home)
        myBoxFragment.presentCouponAlert(couponType) {
            hasPendingDeepLink = false
            handleDeepLink()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            hasPendingDeepLink = false
        }, 300)
    }

    /**
     * Uses the same sticky post then startActivity order as openPromo.
     */
    private fun presentContestDetailsView(model: ContestsMyBoxContestsSection.ContestViewModel) {
        EventBus.getDefault().postSticky(model)
        startActivity(Intent(this, ContestDetailsActivity::class.java))
    }

    /**
     * scrollToMB wins over selectCoupon: (true, any) gives tab 2, (false, true) gives 1 and
     * (false, false) gives 0.
     */
    private fun presentRewardDetails(scrollToMB: Boolean, selectCoupon: Boolean, couponCode: String? = null) {
        val intent = Intent(this, RewardsActivity::class.java)
        val selectedTab = if (scrollToMB) 2 else if (selectCoupon) 1 else 0
        intent.putExtra("SELECT_TAB", selectedTab)
        if (!couponCode.isNullOrEmpty()) {
            intent.putExtra("COUPON_CODE", couponCode)
        }
        startActivity(intent)
    }

    /**
     * A badge is taken to be the third child (index 2) of the item view, which showBadge adds.
     * Removing the orders badge also refreshes the pending orders in the orders fragment.
     */
    private fun removeBadge(bottomNavigationView: BottomNavigationView?, tab: Int) {
        if (isFinishing) {
            return
        }
        val currentView = bottomNavigationView?.findViewById<BottomNavigationItemView>(tab)
        if (currentView?.childCount == 3) {
            currentView.removeViewAt(2)
        }
        if (tab == R.id.navigation_orders) {
            ordersFragment.setPendingOrders()
        }
    }

    @Suppress("PrivatePropertyName")
    private fun removePaddingFromNavigationItem() {
        val BOTTOM_NAV_MENU_VIEW_ID = 0
        val NAV_ITEM_LARGE_LABEL_VIEW_ID = R.id.navigation_bar_item_large_label_view
        val bottomNavigationView = binding?.navView
        val itemView = bottomNavigationView?.getChildAt(BOTTOM_NAV_MENU_VIEW_ID) as BottomNavigationMenuView
        val numItems = itemView.childCount
        for (i in 0 until numItems) {
            val item = itemView.getChildAt(i) as BottomNavigationItemView
            val childView: View? = item.findViewById(NAV_ITEM_LARGE_LABEL_VIEW_ID)
            if (childView is TextView) childView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Clears the current address and asks AddressManager to locate the user and pick an address. A
     * null result, once my box exists, runs a closure through bringToFront.
     */
    private fun selectAddress() {
        val addressManagerInstance = AddressManager.sharedInstance
        addressManagerInstance.resetAddress()
        addressManagerInstance.getCurrentLocationAndAddressesListAndSelectAddressAutomatically(
            activity = this
        ) { addressInput ->
            if (addressInput == null && ::myBoxFragment.isInitialized) {
                bringToFront(BottomNavigationActivitySelectAddressClosure1x1(this))
            }
        }
    }

    /**
     * Sets focusFragment, switches with tap false, then syncs the bar to currentTab. Setting
     * selectedItemId also runs the item-selected listener, so onNavigationItemSelected runs as
     * well and moves the indicator.
     */
    internal fun selectTab(fragment: BaseFragment, menuId: Int) {
        focusFragment = fragment
        changeFragment(fragment, menuId)
        binding?.navView?.selectedItemId = currentTab
    }

    /**
     * A suspend function that runs its closure in the IO context; onCreate calls it inside
     * runOnIOThread.
     */
    private suspend fun sendHomePresentEventWithSegment() {
        wrapWithIOContext(BottomNavigationActivitySendHomePresentEventWithSegmentClosure2())
    }

    /**
     * Called from doOnResume and onSaveInstanceState, so the bar follows the current
     * neutralScheme.
     */
    private fun setupColors() {
        binding?.navView?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.separatorNavView?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        setupTabLayoutColors()
    }

    /**
     * Overwrites each menu item title with strings from the shared resources, so titles follow the
     * selected language; a missing item is skipped through the safe calls.
     */
    private fun setupNavigationItemTitles() {
        binding?.navView?.menu?.findItem(R.id.navigation_home)?.title = getStringRes(MR.strings.title_main)
        binding?.navView?.menu?.findItem(R.id.navigation_food_discover)?.title = getStringRes(MR.strings.title_food_discover)
        binding?.navView?.menu?.findItem(R.id.navigation_groceries_discover)?.title = getStringRes(MR.strings.title_groceries_discover)
        binding?.navView?.menu?.findItem(R.id.navigation_orders)?.title = getStringRes(MR.strings.title_orders)
        binding?.navView?.menu?.findItem(R.id.navigation_profile)?.title = getStringRes(MR.strings.title_profile)
    }

    private fun setupTabLayoutColors() {
        // The first matching state wins: unchecked items get basicTextRecessive and the checked
        // item gets basicText, for icons and labels alike.
        val colorStates = ColorStateList(arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ), intArrayOf(
            neutralScheme.basicTextRecessive.intColor,
            neutralScheme.basicText.intColor
        ))
        binding?.navView?.itemIconTintList = colorStates
        binding?.navView?.itemTextColor = colorStates
    }

    /**
     * Does nothing for the visible tab or while finishing. Any existing badge is removed first so
     * there is at most one, then the badge layout is inflated unattached and added as the item's
     * next child, which removeBadge later looks for at index 2.
     */
    private fun showBadge(bottomNavigationView: BottomNavigationView?, tab: Int) {
        if (isFinishing) {
            return
        }
        if (this.currentTab == tab) {
            return
        }
        removeBadge(bottomNavigationView, tab)
        val itemView = bottomNavigationView?.findViewById<BottomNavigationItemView>(tab)
        val badge = LayoutInflater.from(this)
            .inflate(R.layout.box_notification_badge, bottomNavigationView, false)
        itemView?.addView(badge)
    }

    /**
     * An empty chain shows no dialog; otherwise the message is formatted with the chain and the
     * address.
     */
    internal fun showChainNotFoundDialog(chain: String, address: String) {
        if (chain.isEmpty()) {
            return
        }
        displayAlert(
            title = getStringRes(MR.strings.app_name_uppercase),
            message = getStringRes(MR.strings.not_available_chain_for_address, chain, address),
            okButtonString = getStringRes(MR.strings.close_text),
            onOK = BottomNavigationActivityShowChainNotFoundDialogClosure
        )
    }

    /**
     * Runs only while the hasSeenSearchTutorial preference is false. Children 1 and 2 of the bar's
     * menu view are the food and groceries items, matching positions 2 and 3 in
     * onNavigationItemSelected counted from 1.
     */
    private fun showDiscoverTutorialIfNeeded() {
        if (!SharedPreferencesUtil.loadSharedPreference("hasSeenSearchTutorial", false)) {
            val menuView = binding
                ?.navView
                ?.getChildAt(0) as? ViewGroup?

            val foodTab = menuView?.getChildAt(1);
            val groceriesTab = menuView?.getChildAt(2);
            foodDiscoverFragment.showTutorials(
                tutorialBubble = binding?.tutorialBubble,
                foodTab = foodTab,
                groceriesTab = groceriesTab,
                onEnd = BottomNavigationActivityShowDiscoverTutorialIfNeededClosure
            )
        }
    }


    /**
     * The orders tutorial is shown only to users with orders when either flag is still false.
     * Example: seen true and canRate false still shows it, passing both flags. Its end saves both
     * flags; in every other case my box is told at once that the tutorial ended.
     */
    private fun showHistoryTutorialIfNeeded() {
        val hasSeenHistoryTutorialView = SharedPreferencesUtil.loadSharedPreference("hasSeenHistoryTutorial", false)
        val canRateOrder = ISharedPrefsUtils
            .load("ORDER_HISTORY_TUTORIAL_FOR_ORDER_DETAILS", false)

        if (UserSingleton.sharedInstance.hasOrders) {
            if (!hasSeenHistoryTutorialView || !canRateOrder) {
                ordersFragment.showTutorials(
                    hasSeenHistoryTutorialView,
                    canRateOrder,
                    binding?.tutorialBubble
                ) {
                    SharedPreferencesUtil.saveSharedPreference(true, "hasSeenHistoryTutorial")
                    ISharedPrefsUtils.save("ORDER_HISTORY_TUTORIAL_FOR_ORDER_DETAILS", true)
                    myBoxFragment.tutorialEnded()
                }
                return
            }
        }
        myBoxFragment.tutorialEnded()
    }

    /**
     * Needs a stored coupon that is not AVAILABLE and an active low probability segment; only then
     * is the coupon fetched again.
     */
    private fun updateLowProbabilityCouponIfNeeded() {
        val sharedInstance = UserSingleton.sharedInstance
        val lowProbabilityCoupon = sharedInstance.lowProbabilityCoupon ?: return
        if ((lowProbabilityCoupon.state != KmmCouponModel.State.AVAILABLE)
            && sharedInstance.hasLowProbabilityActiveSegment()) {
            UserSingleton.getLowProbabilityCouponFromService(BottomNavigationActivityUpdateLowProbabilityCouponIfNeededClosure)
        }
    }

    /**
     * Shows the profile badge when the unread count is above zero and removes it otherwise, then
     * writes the count into the shared profile prefs, starting from defaults when none exist.
     */
    private fun updateNotificationUI() {
        val unreadCount = NotificationsManager.sharedInstance.getUnreadCount()
        if (unreadCount > 0) {
            showBadge(binding?.navView, R.id.navigation_profile)
        }
        else {
            removeBadge(binding?.navView, R.id.navigation_profile)
        }
        ViewModelPrefs.profilePrefs = (
                ViewModelPrefs.profilePrefs
                ?: KmmProfileViewModel.Prefs()
                ).copy(
            unreadNotificationsCount = NotificationsManager.sharedInstance.getUnreadCount()
        )
    }

    /**
     * The bubble view from the binding; null when the binding is null.
     */
    val tutorialBubble: TutorialBubble?
        get() = binding?.tutorialBubble

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            (requestCode == 212) && (resultCode == 1002) -> {
                myBoxFragment.openAddressBottomSheet()
            }
            requestCode == 211 -> {
                when (resultCode) {
                    // Logins not started from the shop link alert do nothing here beyond the
                    // forwarding below.
                    RESULT_OK ->  if (navigateToProfileFragment) {
                        navigateToProfileFragment = false
                        // A language change restarts the app; with no change, onSuccessfulLogin
                        // opens the profile tab and replays any saved link.
                        LanguageSelectionHelper.setUserPreferredLanguageAfterLogin(
                            isFromOnBoarding = false,
                            userRepository = userRepository,
                            preferredLanguage = UserSingleton.sharedInstance.userPreferredLanguage,
                            supportedLanguages = ArrayList(Singleton.sharedInstance.configuration?.languages ?: arrayListOf()),
                            doOnRestartOrUpdateLanguagePack = {
                                restartApp(this)
                            },
                            doOnNoLanguageChange = {
                                onSuccessfulLogin(R.id.navigation_profile)
                            }
                        )
                    }

                    1101 -> {
                        showProgressBar(false)
                        deepLinkForAutoActivation = null
                    }
                }
            }
        }
        profileFragment.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAgreeSelection(agreeEvent: AgreeSelectionEvent) {
        Timber.tag("GdprConsentFragment").d("User answered at GDPR BottomSheet: agree: ${agreeEvent.agree}")
        gr.dorvovik.box.boxCode.dataLayer.repositories.UserRepository.changeGdpr(
            agreeEvent.agree,
            BottomNavigationActivityOnAgreeSelectionClosure
        )
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (focusFragment.childFragmentManager.backStackEntryCount > 1) {
            focusFragment.childFragmentManager.popBackStack()
        }
        else if (focusFragment !is MyBoxFragment) {
            selectTab(myBoxFragment, R.id.navigation_home)
        }
        else {
            setResult(RESULT_OK)
            super.onBackPressed()
        }
    }

    /**
     * The order matters: binding and listener first, then the fragment fields, initUI and EventBus
     * registration, then the delayed deep link handling and the layout-dependent indicator setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBottomNavigationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        isRunning = true
        makeTransparentStatusBar()
        removePaddingFromNavigationItem()
        BottomNavUtils.applyTypeFace(binding?.navView)

        latestTimestamp = DateTime.now()

        binding?.navView?.setOnItemSelectedListener { item ->
            onNavigationItemSelected(item)
            true
        }
        // findFragmentByTag returns the fragments restored after recreation; a new instance is
        // created only when none carries the tag.
        myBoxFragment = supportFragmentManager.findFragmentByTag("myBoxFragment") as? MyBoxFragment ?: MyBoxFragment.getInstance()
        ordersFragment = supportFragmentManager.findFragmentByTag("ordersFragment") as? OrdersFragment ?: OrdersFragment.getInstance()
        profileFragment = supportFragmentManager.findFragmentByTag("profileFragment") as? ProfileFragment ?: ProfileFragment.getInstance()
        foodDiscoverFragment = supportFragmentManager.findFragmentByTag("foodDiscoverFragment") as? DiscoverFoodFragment ?: DiscoverFoodFragment.getInstance()
        groceriesDiscoverFragment = supportFragmentManager.findFragmentByTag("groceriesDiscoverFragment") as? DiscoverGroceriesFragment ?: DiscoverGroceriesFragment.getInstance()
        // Clearing the tint shows the icons in their own colors until setupColors sets a tint list
        // on resume.
        binding?.navView?.itemIconTintList = null
        initUI(savedInstanceState)
        EventBus.getDefault().register(this)
        // Deep links are handled 500 ms after creation instead of at once.
        doAfterDelay(delay = 500) {
            handleDeepLink()
            handleKmmDeepLink()
        }
        checkNotificationPermission()

        val vto = binding?.navView?.viewTreeObserver
        // The indicator needs the bar's measured width, so the first animation waits for a layout
        // pass with a width above 0, moves the dot to position 1 with zero duration and removes
        // the listener so it runs once.
        vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if ((binding?.navView?.measuredWidth ?: 0) > 0) {
                    handleTabIndicatorAnimation(newItemPosition = 1)
                    binding?.navView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
        setupNavigationItemTitles()
        // sendHomePresentEventWithSegment is a suspend function, so it is started through
        // runOnIOThread.
        this.runOnIOThread {
            sendHomePresentEventWithSegment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLink(event: DidAddCoupon) {
        UserSingleton.getAvailableCouponsFromApi()
    }

    /**
     * isRunning is cleared and the subscriber unregistered before the superclass teardown.
     */
    override fun onDestroy() {
        isRunning = false
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Suppress("unused")
    @Subscribe
    fun onEvent(event: RestartAppAfterLogOutEvent) {
        DSQApplication.LogNonFatalIssue("Restart app after logout event", Error())
        logout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIgnoreGdpr(ignoreGdprEvent: IgnoreGdprEvent) {
        Timber.tag("GdprConsentFragment").d("User ignored GDPR BottomSheet, gdprReminder: ${ignoreGdprEvent.gdprReminderKey}")
        this.runOnIOThread(BottomNavigationActivityOnIgnoreGdprClosure(ignoreGdprEvent))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKmmDeepLinkEvent(event: KmmDeepLinkReceived) {
        doAfterDelay(delay = 500) {
            handleKmmDeepLink()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(event: NotificationEvent) {
        updateNotificationUI()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationReceived(event: NotificationReceivedEvent) {
        getInbox()
    }

    @Subscribe
    fun onPhoneVerified(event: PhoneVerifiedEvent) {
        try {
            myBoxFragment.informLoyaltyPoints()
            myBoxFragment.scrollToTop()
            myBoxFragment.initSections(resetTheCache = true)
            foodDiscoverFragment.onProfileUpdated()
        } catch (e: java.lang.Exception) {
            Timber.e(e)
            DSQApplication.LogNonFatalIssue("doWithLogger", e)
        }
    }

    @Subscribe
    fun onProfileUpdated(event: ProfileUpdatedEvent) {
        myBoxFragment.informLoyaltyPoints()
        myBoxFragment.updatePromos()
    }

    /**
     * Code 112 is the notification request from checkNotificationPermission and only its first
     * result is read, when present; every other code goes to profileFragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            112 -> {
                if (grantResults.isNotEmpty()) {
                    val statusOfPermission = grantResults[0]
                }
            }
            else -> profileFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        // Without a selected address the app restarts and the rest of resume is skipped.
        super.onResume()
        if (AddressManager.sharedInstance.selectedAddress == null) {
            restartApp(this)
            return
        }
        updateNotificationUI()

        doOnResume()
    }

    @Suppress("DEPRECATION")
    override fun onSaveInstanceState(outState: Bundle) {
        val selectedItemId = binding?.navView?.selectedItemId ?: R.id.navigation_home
        outState.putInt("selectedItemId", selectedItemId)

        setupColors()

        super.onSaveInstanceState(outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSegmentInfoUpdated(event: SegmentInfoUpdatedEvent) {
        myBoxFragment.updatePromos()
    }

    /**
     * Selects the matching bar item, which runs the listener that switches tabs, then passes the
     * filters to that fragment; any tab other than FoodFragment goes to groceries.
     */
    fun showDiscoverWithFilter(
        filters: FiltersModel, tab: DiscoverHelper.DiscoverFragmentsEnum, isFromDeepLink: Boolean, slug: String?) {
        if (tab == DiscoverHelper.DiscoverFragmentsEnum.FoodFragment) {
            binding?.navView?.selectedItemId = R.id.navigation_food_discover
            foodDiscoverFragment.openWithFilters(
                preSelectedFilters = filters,
                isFromDeepLink = isFromDeepLink,
                slug = slug
            )
        }
        else {
            binding?.navView?.selectedItemId = R.id.navigation_groceries_discover
            groceriesDiscoverFragment.openWithFilters(
                preSelectedFilters = filters,
                isFromDeepLink = isFromDeepLink,
                slug = slug
            )
        }
    }

    /**
     * Selects the food item for FoodFragment and the groceries item for any other value; the
     * listener then switches the tab.
     */
    fun showDiscoverWithMode(tab: DiscoverHelper.DiscoverFragmentsEnum) {
        binding?.navView?.run {
            if (isSelected) {
                if (tab == DiscoverHelper.DiscoverFragmentsEnum.FoodFragment) {
                    selectedItemId = R.id.navigation_food_discover
                }
                else {
                    selectedItemId = R.id.navigation_groceries_discover
                }
            }
            else {
                if (tab == DiscoverHelper.DiscoverFragmentsEnum.FoodFragment) {
                    selectedItemId = R.id.navigation_food_discover
                }
                else {
                    selectedItemId = R.id.navigation_groceries_discover
                }
            }
        }

    }

    /**
     * Only on the home tab. If the root is measured, two bubbles are placed 40 dp right of the
     * point; example: x 100 dp, y 300 dp puts them at (140, 300) and (140, 360) with widths 222
     * and 218 dp. Otherwise a pre-draw listener is added built from the same arguments.
     */
    fun showMainViewTutorial(
        xPosition: Dp,
        yPosition: Dp,
        dismissCallBack: () ->  Unit
    ) {
        if (currentTab != R.id.navigation_home) {
            return
        }
        val mainView = binding?.root ?: return
        if ((mainView.measuredWidth > 0) && (mainView.measuredHeight) > 0) {
            val bubbleDataArray = arrayListOf<TutorialBubble.BubbleData>()

            bubbleDataArray.add(
                TutorialBubble.BubbleData(
                    title = getStringRes(MR.strings.main_tutorial_text1),
                    maxWith = 222.dp,
                    x = xPosition + 40.dp,
                    y = yPosition,
                    onClick = BottomNavigationActivityShowMainViewTutorialClosure1x1(this)
                )
            )

            bubbleDataArray.add(
                TutorialBubble.BubbleData(
                    title = getStringRes(MR.strings.main_tutorial_text2),
                    maxWith = 218.dp,
                    x = xPosition + 40.dp,
                    y = yPosition + 60.dp,
                    onClick = BottomNavigationActivityShowMainViewTutorialClosure1x2(this)
                )
            )
            binding?.tutorialBubble?.setData(
                bubbleDataArray,
                BottomNavigationActivityShowMainViewTutorialClosure1x3(dismissCallBack)
            )
        }
        else {
            mainView.viewTreeObserver.addOnPreDrawListener(
                BottomNavigationActivityClosure(mainView, xPosition, yPosition, this, dismissCallBack)
            )
        }
    }

    /**
     * Toggles the progress view between visible and gone; does nothing when the binding is null.
     */
    override fun showProgressBar(value: Boolean) {
        binding?.progressView?.let { ViewUtils.setVisibleOrGone(it, value) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLink(event: DeeplinkLoadedEvent) {
        handleDeepLink()
    }

    @Subscribe
    fun onEvent(event: ShopsReturned) {
        Timber.d("BottomNavigationActivity: Shops have returned from API")
        DeepLinkManager.sharedInstance.checkForDeepLinkAfterShopUpdate = false
        handleDeepLink()
    }

    /**
     * Used for WhatsApp coupon links; the coupon work runs in a closure through bringToFront.
     */
    private fun handleDeepLink(couponCode: String, couponType: KmmCouponTypeEnum) {
        bringToFront(BottomNavigationActivityHandleDeepLinkClosure3(couponType, couponCode, this))
    }

    /**
     * Runs completionBlock only while a BottomNavigationActivity is the top activity. Otherwise it
     * finishes the top activity, unless already finishing, and checks again every 300 ms; a null
     * top drops the block. Example: RewardsActivity on top is finished and the block runs 300 ms
     * later.
     */
    internal fun bringToFront(completionBlock: () -> Unit) {
        val activity = DSQApplication.getTopActivity() ?: return
        if (activity is BottomNavigationActivity) {
            completionBlock()
        } else {
            //if top activity is overlaying bottom navigation activity
            if (!activity.isFinishing) {
                activity.finish()
            }
            Handler(Looper.getMainLooper()).postDelayed({
                bringToFront(completionBlock)
            }, 300)
        }
    }
}
