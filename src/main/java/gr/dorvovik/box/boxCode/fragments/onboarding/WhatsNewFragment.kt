/*
 * Shows a paged onboarding screen and moves the user from it into login, terms acceptance,
 * location permission and address choice, and then on to the main view. initUI runs from
 * onViewCreated and builds the pager from the shared onboarding data. Each page change updates the
 * caption text and logs a swipe event. The login button leads through terms acceptance to a
 * cookie-consent check, LoginManager reports back through successfulLogin or cancelLogin, and an
 * OTP screen may follow. Background work runs on an IO thread, and its results come back through
 * closure objects on the UI thread, with the progress bar shown meanwhile.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationListener
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.LoginOtpActivity
import gr.dorvovik.box.boxCode.activities.TermsActivity
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressDelegate
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManager
import gr.dorvovik.box.boxCode.customViews.BoxLoginButton
import gr.dorvovik.box.boxCode.customViews.BoxSearchView
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.fragments.addresses.GetLocationFragment
import gr.dorvovik.box.boxCode.fragments.addresses.SelectAddressFragment
import gr.dorvovik.box.boxCode.helpers.removeLineChanges
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.listeners.MultiplePermissionsListener
import gr.dorvovik.box.boxCode.listeners.MultiplePermissionsReport
import gr.dorvovik.box.boxCode.models.enums.DeepLinkTypeEnum
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.restartApp
import gr.dorvovik.box.databinding.FragmentWhatsNewBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel.Language
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel.OnBoardingModel
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as LoginManager's listener for login outcomes. It implements LocationListener only with
 * empty methods, so location updates are not acted on here.
 */
class WhatsNewFragment : BaseBindingFragmentV2<FragmentWhatsNewBinding>(false, false, false),
    LoginManager.LoginListener, LocationListener {
    // region KMM
    private val languageManager: KmmLanguageManager by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        WhatsNewFragmentSpecialInlinedInjectDefaultClosure(this, null, null)
    )
    /**
     * Uses the same lazy pattern. It is first read on the IO thread inside proceedWithMainView.
     */
    private val generalRepository: GeneralRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        WhatsNewFragmentSpecialInlinedInjectDefaultClosure2(this, null, null)
    )
    // endregion

    private var currentPosition = 0
    /**
     * Set only by getInstance. handleDeepLink converts it to a string each time it runs on resume.
     */
    private var deepLink: Uri? = null
    /**
     * Filled in setupViewPager from Singleton. doOnPageSelected reads each caption from its pages
     * list by pager index.
     */
    private var onBoardingModel: OnBoardingModel? = null
    /**
     * Rebuilt on every setupViewPager call. Its fragments list sets the valid index range used by
     * selectPage.
     */
    private var whatsNewAdapter: WhatsNewPagerAdapter? = null

    /**
     * Reached once terms are accepted, either directly from startLoginActions or from
     * onActivityResult for request 740 (true) or 745 (false). It only hands a weak activity
     * reference and isForLogin to the consent closure, so what happens next is decided inside that
     * closure.
     */
    internal fun didAcceptTerms(isForLogin:Boolean) {
        CookiesConsentManager.getSharedInstance().checkCookieConsent(
            WeakReference(activity),
            WhatsNewFragmentDidAcceptTermsClosure(isForLogin,this))
    }


    /**
     * Stores the page so the next swipe event compares against it. A page or text that is null
     * gives an empty caption. Because currentPosition lives on the fragment instance, a re-created
     * view reopens on this page through setupViewPager.
     */
    private fun doOnPageSelected(position: Int) {
        this.currentPosition = position
        this.binding?.text?.setText(
            (onBoardingModel?.pages?.get(position)?.text?.string ?: "").removeLineChanges(true)
        )
    }

    /**
     * The explanatory overlay appears only while permission is missing, and it is hidden as soon
     * as a report arrives, whatever the outcome. Both fine and coarse location are requested. Only
     * when every one is granted does the flow go straight to the main view. If any is denied, the
     * user picks an address instead. Each branch logs click_decision_gps with its choice.
     */
    private fun enableBasicLocationServices() {
        if (!this.hasLocationPermissions()) {
            this.showLocationPermissionFriendlyUI(true)
        }

        askPermissions(object:MultiplePermissionsListener{
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                showLocationPermissionFriendlyUI(false)
                if (report.areAllPermissionsGranted()) {
                    proceedWithMainView()
                    FirebaseUtilities.logEventWithParams(
                        "click_decision_gps",
                        Bundle().apply {
                            putString("choice", "Enabled")
                        },
                        false
                    )
                } else {
                    presentMapAddressController()
                    FirebaseUtilities.logEventWithParams(
                        "click_decision_gps",
                        Bundle().apply {
                            putString("choice", "Disabled")
                        },
                        false
                    )

                }
            }
        },Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Called after each successful login. The progress bar stays up while campaigns load on the IO
     * thread. The outcome then returns to the UI thread as one closure per result type, and the
     * error closure also receives the result.
     */
    internal fun getLoyaltyCampaigns() {
        showProgressBar(true)
        this.runOnIOThread {
            when(val result = LoyaltySingleton.getSharedInstance().getLoyaltyCampaigns()) {
                is NetworkResult.Success-> {
                    this.runOnUIThread(WhatsNewFragmentGetLoyaltyCampaignsClosure1x1(this@WhatsNewFragment))
                }
                is NetworkResult.Error -> {
                    this.runOnUIThread(WhatsNewFragmentGetLoyaltyCampaignsClosure1x2(this@WhatsNewFragment, result))

                }
            }
        }
    }

    /**
     * Same IO-then-UI pattern as getLoyaltyCampaigns. The error closure additionally gets
     * selectedLanguage, so it knows which language failed to load.
     */
    internal fun getTheLanguage(selectedLanguage: Language) {
        showProgressBar(true)
        this.runOnIOThread {
            when (val result = languageManager.loadSpecificLanguageConfiguration(selectedLanguage)) {
                is KmmResult.Success -> {
                    this.runOnUIThread(WhatsNewFragmentGetTheLanguageClosure1x1(this@WhatsNewFragment))
                }
                is KmmResult.Error -> {
                    this.runOnUIThread(WhatsNewFragmentGetTheLanguageClosure1x2(this@WhatsNewFragment, result, selectedLanguage))
                }
            }
        }
    }

    /**
     * Acts only when parsing reports success and the parsed link is a shop link carrying an msisdn
     * or a segment. Even then, the user must be logged out and LoginManager must allow the prompt.
     * The alert title and message come from LoginManager, and the message depends on the segment.
     * OK goes to the first closure. Every other link type is ignored here.
     */
    private fun handleDeepLink() {
        DeepLinkManager.getSharedInstance().parseDeepLink(deepLink.toString()) {
            if (it) {
                if (DeepLinkManager.getSharedInstance().deepLink?.deepLinkType == null) return@parseDeepLink
                when(val deepLinkType = DeepLinkManager.getSharedInstance().deepLink?.deepLinkType!!) {
                    is DeepLinkTypeEnum.shop -> {
                        if (deepLinkType.msisdn != null || deepLinkType.segment != null) {
                            if (!UserSingleton.getSharedInstance().userHasLoggedId()) {
                                if (LoginManager.getSharedInstance().shouldPresentLoginPromptAlert()) {
                                    val activity = this.activity ?: return@parseDeepLink
                                    val message = LoginManager.getSharedInstance().getMessageForLoginPromptAlertWithSegment(WeakReference(activity as? BaseActivity), deepLinkType.segment)
                                    displayAlert(
                                        title = LoginManager.getSharedInstance().getTitleForLoginPromptAlertWithSegment(WeakReference(activity as? BaseActivity)),
                                        message = message,
                                        okButtonString = getStringRes(gr.valdato.kmmsharedmodule.MR.strings.login_register),
                                        closeButtonString = getStringRes(gr.valdato.kmmsharedmodule.MR.strings.close),
                                        onOK = WhatsNewFragmentHandleDeepLinkClosure1x1(this),
                                        onClose = WhatsNewFragmentHandleDeepLinkClosure1x2)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * A null button gets no listener. Otherwise, taps go through startLoginActions, which also
     * disables the button briefly.
     */
    private fun handleLoginPrompt(loginPrompt: BoxLoginButton?) {
        loginPrompt?.setOnClickListener { startLoginActions(loginPrompt) }
    }




    /**
     * The order matters. setupViewPager must run before anything reads whatsNewAdapter or
     * onBoardingModel. setupPermissionUI leaves the location overlay hidden until
     * enableBasicLocationServices needs it.
     */
    internal fun initUI() {
        this.handleLoginPrompt(binding?.loginPrompt)
        this.setupViewPager()
        this.setupPermissionUI()
        this.setupUIColorsFromRAD()
        this.updateDorvovikIdSection()
        this.binding?.proceedAsGuest?.setText(getStringRes(gr.valdato.kmmsharedmodule.MR.strings.continue_as_guest))
        // The 600 ms value and the fragment are passed to the click closure, which decides what a
        // guest tap does.
        this.binding?.proceedAsGuest?.let { proceedAsGuest ->
            proceedAsGuest.setOnClickListener(
                WhatsNewFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure(proceedAsGuest, 600L, this)
            )
        }
        // The language picker is composed only when getLanguagePickerLanguage returns a language
        // for the configured list. A missing configuration passes an empty list.
        this.binding?.composeView?.setContent {
            KmmLanguageManager.getLanguagePickerLanguage(
                ArrayList(Singleton.getSharedInstance().configuration?.languages ?: arrayListOf())
            )?.let { selectedLanguage ->
                RADDColumn(
                    modifier = Modifier.padding(end = 16.dp),
                    content = { WhatsNewFragmentInitUIClosure2x1x1(selectedLanguage, this@WhatsNewFragment)(this) }
                )
            }
        }
    }

    /**
     * Hides the progress bar left by the login flow, and getLoyaltyCampaigns shows it again right
     * away while campaigns load.
     */
    private fun onSuccessfulLogin() {
        showProgressBar(false)
        getLoyaltyCampaigns()
    }

    /**
     * The request code records which flow opened the terms. onActivityResult turns 740 into
     * didAcceptTerms(true) and 745 into didAcceptTerms(false), but only on RESULT_OK. Any other
     * result leaves the user on this screen.
     */
    internal fun openTermsNConditions(isForLogin:Boolean){
        val intent = Intent(context, TermsActivity::class.java)
        intent.putExtra("OPEN_FROM_SETTINGS", false)
        if(isForLogin) startActivityForResult(intent,740)
        else startActivityForResult(intent,745)
    }

    /**
     * Both delegates continue to the main view once an address is chosen. A logged-in user with at
     * least one non-temporary address gets the address list. Everyone else, including a logged-in
     * user with no saved addresses, gets the location picker. Either popup opens only while the
     * fragment is attached to an activity.
     */
    private fun presentMapAddressController() {
        val selectAddressDelegate = object: SelectAddressDelegate{
            override fun didSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
                proceedWithMainView()
            }
        }
        val getLocationFragmentDelegate = object: GetLocationFragmentDelegate{
            override fun didGetLocationAndSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
                proceedWithMainView()
            }
        }
        // choose address
            if (UserSingleton.getSharedInstance().userHasLoggedId() && AddressManager.getSharedInstance().getAllNonTemporaryAddresses().size > 0) {
                val selectAddressFragment = SelectAddressFragment.getInstance(
                    GetLocationModeEnum.SetTemporaryLocationDuringOnboarding,
                    AddressActivityModeEnum.Choose,
                    selectAddressDelegate,
                    false)
                activity?.let {
                    startFragmentAsPopUp(
                        selectAddressFragment,
                        "selectAddressFragment",
                        it.supportFragmentManager)
                }
            } else {
                val getLocationFragment = GetLocationFragment.getInstance(
                    GetLocationModeEnum.SetTemporaryLocationDuringOnboarding,
                    AddressActivityModeEnum.Choose,
                    getLocationFragmentDelegate,
                    null,
                    true)

                activity?.let {
                    startFragmentAsPopUp(
                        getLocationFragment,
                        "getLocationFragment",
                        it.supportFragmentManager)
                }
            }
    }

    /**
     * For a logged-in user, remote addresses are fetched first, and the permission step starts
     * from that fetch's callback. This way the address count checked in
     * presentMapAddressController is read after the fetch has returned.
     */
    internal fun proceedWithLocation() {
        if (UserSingleton.getSharedInstance().userHasLoggedId()) {
            AddressManager.getSharedInstance().getRemoteAddresses {
                enableBasicLocationServices()
            }
        } else {
            enableBasicLocationServices()
        }
    }

    /**
     * Blocks the IO thread until getDiscoverItems returns. Only then does it pass the fragment and
     * a new flag, starting at false, to the UI-thread closure.
     */
    private fun proceedWithMainView() {
        val proceed = AtomicBoolean(false)
        showProgressBar(true)
        this.runOnIOThread {
            generalRepository.getDiscoverItems()
            this.runOnUIThread(WhatsNewFragmentProceedWithMainViewClosure1x1(this@WhatsNewFragment, proceed))
        }
    }

    /**
     * Elvis binds tighter than >=, so the upper bound is the page count, or 0 when there is no
     * adapter. With 3 pages, positions 0 to 2 pass and 3 returns. With no pages, even 0 returns,
     * so no caption is set. The swipe event is sent before the pager moves, so it still sees the
     * old currentPosition.
     */
    private fun selectPage(position: Int) {
        if (position < 0 || position >= this.whatsNewAdapter?.fragments?.size ?: 0) return
        this.sendSwipeEvent(position)
        this.binding?.viewPager?.currentItem = position
        this.doOnPageSelected(this.binding?.viewPager?.currentItem ?: 0)
    }

    /**
     * Direction compares the old page with the new one. Going from 2 to 1 logs Left with
     * current_position 2. Going from 0 to 1 logs Right, and so does an equal position.
     */
    private fun sendSwipeEvent(position: Int) {
        FirebaseUtilities.logEventWithParams(
            "swipe_onboarding",
            Bundle().apply {
                putInt("current_position", currentPosition)
                putString("direction", if (currentPosition > position) "Left" else "Right")
            },
            false
        )
    }

    /**
     * Applies the neutral scheme to the root, the caption and the permission overlay, including
     * its status-bar spacer.
     */
    private fun setupColors() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.text?.setTextColor(neutralScheme.basicText.intColor)

        binding?.permissionFriendlyUi?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.permissionFriendlyUi?.viewStatusBarSpaceLocation?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    /**
     * Layouts without the overlay skip all of this. Otherwise, the status-bar spacer is adjusted,
     * the header title and search hint are set, and the overlay starts hidden.
     */
    private fun setupPermissionUI() {
        if (this.binding?.locationPermisionUI == null) return

        val view = this.binding?.locationPermisionUI?.findViewById<View>(gr.dorvovik.box.R.id.view_statusBar_space_location)
        adjustTransferToolbar(view)

        val navigationHeader = this.binding?.locationPermisionUI?.findViewById<NavigationHeaderView>(
            gr.dorvovik.box.R.id.navigationHeaderView)

        val searchView = this.binding?.locationPermisionUI?.findViewById<BoxSearchView>(gr.dorvovik.box.R.id.boxSearchView)

        navigationHeader?.title = getStringRes(gr.valdato.kmmsharedmodule.MR.strings.choose_address_prompt_label)
        searchView?.setHint(getStringRes(gr.valdato.kmmsharedmodule.MR.strings.location_add_prompt_hint))

        showLocationPermissionFriendlyUI(false)
    }

    /**
     * Pages are added in sorted order. That order controls both the images and which bundled
     * drawable each page gets.
     */
    private fun setupViewPager() {
        this.onBoardingModel = Singleton.getSharedInstance().getOnBoardingData()

        this.whatsNewAdapter = childFragmentManager.let {
            WhatsNewPagerAdapter(it, 1)
        }

        this.onBoardingModel?.pages?.let {
            var index = 0
            it.sortedWith(WhatsNewFragmentSetupViewPagerInlinedSortedByClosure()).forEach{ page ->
                var image: KmmImageModel? = if (!DarkModeUtils.isAppInDarkMode(requireContext())) {
                    page.image?.image
                } else {
                    page.darkImage?.image
                }
                // If the mode-specific remote image is missing, it falls back to the matching
                // default image, which may itself be null.
                if (image == null) {
                    image =
                        if (!DarkModeUtils.isAppInDarkMode(requireContext())) page.defaultImage else page.defaultDarkImage
                }

                // The index counts sorted pages, not page data. The first page gets the page_1
                // artwork, the second page_2, and every later page page_3. Four pages therefore
                // map to 1, 2, 3, 3, each in its light or dark variant.
                val drawable: Drawable? = when(index++) {
                    0 -> {
                        if (!DarkModeUtils.isAppInDarkMode(requireContext())) {
                            AppCompatResources.getDrawable(requireContext(), gr.dorvovik.box.R.drawable.whats_new_page_1)
                        } else {
                            (AppCompatResources.getDrawable(requireContext(), gr.dorvovik.box.R.drawable.whats_new_page_1_dark))
                        }
                    }
                    1 -> {
                        if (!DarkModeUtils.isAppInDarkMode(requireContext())) {
                            AppCompatResources.getDrawable(requireContext(), gr.dorvovik.box.R.drawable.whats_new_page_2)
                        } else {
                            (AppCompatResources.getDrawable(requireContext(), gr.dorvovik.box.R.drawable.whats_new_page_2_dark))
                        }
                    }
                    else -> {
                        if (!DarkModeUtils.isAppInDarkMode(requireContext())) {
                            AppCompatResources.getDrawable(requireContext(), gr.dorvovik.box.R.drawable.whats_new_page_3)
                        } else {
                            (AppCompatResources.getDrawable(requireContext(), gr.dorvovik.box.R.drawable.whats_new_page_3_dark))
                        }
                    }
                }
                this.whatsNewAdapter?.fragments?.add(
                    WhatsNewFragmentPage.newInstance(image, drawable)
                )
            }
        }
        // The adapter is attached only after its fragments list is complete, and
        // notifyDataSetChanged makes the pager count them.
        this.binding?.viewPager?.adapter = this.whatsNewAdapter
        this.whatsNewAdapter?.notifyDataSetChanged()
        this.binding?.viewPager?.addOnPageChangeListener(object :
            OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A user swipe logs first, while currentPosition still holds the previous page, and
            // then updates it.
            override fun onPageSelected(position: Int) {
                sendSwipeEvent(position)
                doOnPageSelected(position)
            }
        })
        // Bound after the adapter is set, so the indicator sees the final page count.
        this.binding?.indicator?.indicator?.setViewPager(this.binding?.viewPager)
        // Shows the caption for the stored page. This is 0 on first setup, or the last selected
        // page when the view is re-created.
        this.selectPage(currentPosition)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
     */
    private fun showLocationPermissionFriendlyUI(show: Boolean) {
        if (this.binding?.locationPermisionUI == null) return
        this.binding?.locationPermisionUI?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The progress bar stays up until LoginManager answers through successfulLogin or cancelLogin.
     */
    private fun startDorvovikIDLogin() {
        this.showProgressBar(true)
        LoginManager.getSharedInstance().startLogin(
            true,
            this,
            WeakReference(activity as? BaseActivity),
            false,
            null,
            this.userRepository,
            true)
    }

    /**
     * The button is disabled for one second to absorb repeated taps. Accepted terms go straight to
     * the consent step. Otherwise the terms screen opens with request 740, whose OK result reaches
     * the same step. The click is logged in both cases.
     */
    internal fun startLoginActions(loginPrompt: BoxLoginButton?) {
        loginPrompt?.isEnabled = false

        Handler(Looper.getMainLooper()).postDelayed({
            loginPrompt?.isEnabled = true
        }, 1000)

        if (UserSingleton.getSharedInstance().hasAcceptedTerms()) {
            // login flow
            didAcceptTerms(true)
        } else {
            openTermsNConditions(true)
        }

        FirebaseUtilities.logEventWithParams(
            "click_login_bottom",
            Bundle().apply {
                putString("screen", "WHATS_NEW")
            },
            false
        )
    }

    private fun updateDorvovikIdSection() {
        this.binding?.loginPrompt?.updateDorvovikIdSection()
    }

    // region LoginListener
    override fun cancelLogin() {
        showProgressBar(false)
    }

    /**
     * Without MSISDN verification, login completes at once. Otherwise LoginOtpActivity opens with
     * request 211, and onActivityResult finishes the flow. If no activity is attached, the OTP
     * step is skipped and login is treated as complete.
     */
    override fun successfulLogin() {
        if (!UserSingleton.getSharedInstance().requiresMSISDNVerification) {
            onSuccessfulLogin()
        }
        else {
            activity?.let {
                val intent = Intent(it, LoginOtpActivity::class.java)
                intent.putExtra("IS_LOGIN_FLOW", true)
                startActivityForResult(intent, 211)
            } ?: onSuccessfulLogin()
        }
    }
    // endregion

    // region LocationListener
    override fun onLocationChanged(location: Location) {}
    /**
     * Empty, like the other LocationListener callbacks.
     */
    override fun onProviderDisabled(provider: String) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    // endregion

    // region Overrides
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWhatsNewBinding {
        // Passes false for attachToParent because the fragment framework adds the returned view to
        // the container itself.
        return FragmentWhatsNewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initUI()
    }

    /**
     * Request 211 is the OTP screen. OK completes login, and 1101 logs out and then restarts the
     * app from the logout callback. Any other code for 211 does nothing. For all other requests,
     * only RESULT_OK is acted on, and 740 and 745 pick the isForLogin value for didAcceptTerms.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 211) {
            when(resultCode) {
                Activity.RESULT_OK -> {
                    onSuccessfulLogin()
                }
                1101 -> {
                    LoginManager.getSharedInstance().logout(null, WeakReference(activity as BaseActivity)) {
                        restartApp(activity)
                    }
                }
            }
        }
        else if((resultCode == Activity.RESULT_OK)){
            when (requestCode) {
                740 -> {
                    didAcceptTerms(true)
                }
                745 -> {
                    didAcceptTerms(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the login prompt on each resume, including returns from the terms, OTP and
        // login screens.
        updateDorvovikIdSection()
        // The short delay lets the fragment settle after resuming; a pending Dorvovik ID link takes
        // priority over any other deep link.
        Handler(Looper.getMainLooper()).postDelayed({
            if (LoginManager.getSharedInstance().dorvovikIdDeepLinkURL != null) {
                startDorvovikIDLogin()
            } else {
                handleDeepLink()
            }

        }, 100)
    }

    /**
     * Delegates to the hosting BaseActivity. Under any other host, nothing handles the failure and
     * onRetryCallback is not called.
     */
    override fun sessionInitializationFailed(error: ErrorWrapperModel, onRetryCallback: () -> Unit) {
        (activity as? BaseActivity)?.sessionInitializationFailed(error, onRetryCallback)
    }

    /**
     * The base colors are applied first, and then this screen's own views are recolored on top.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        this.setupColors()
    }
    // endregion

    companion object {
        /**
         * The link is stored in a plain field rather than in the fragment's arguments. A null link
         * still reaches handleDeepLink as a string.
         */
        fun getInstance(deepLink: Uri?): WhatsNewFragment {
            val fragment = WhatsNewFragment()
            fragment.deepLink = deepLink
            return fragment
        }
    }
}
