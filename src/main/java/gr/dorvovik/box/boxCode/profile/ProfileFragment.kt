/*
 * Profile tab fragment that draws KmmProfileViewModel state and turns its events into navigation,
 * login and logout. Each state goes through onUpdateState to updateUI, which redraws the header
 * and hands the state to the menu content. Taps come back as events in onTriggerEvent. Login goes
 * through the LoginManager.LoginListener callbacks and then the OTP screen. Results from the OTP,
 * address and user-details screens update the shared profile prefs or reload the shops. Whether
 * the user is logged in is read from UserSingleton each time and is not kept here.
 */
package gr.dorvovik.box.boxCode.profile

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.getNeutralScheme
import com.valdato.radd.tokens.RADDTheme
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.BringFriendActivity
import gr.dorvovik.box.boxCode.activities.CardManagementActivity
import gr.dorvovik.box.boxCode.activities.ContactUsActivity
import gr.dorvovik.box.boxCode.activities.FAQsActivity
import gr.dorvovik.box.boxCode.activities.LoginOtpActivity
import gr.dorvovik.box.boxCode.activities.NotificationsListActivity
import gr.dorvovik.box.boxCode.activities.PersonalDataActivity
import gr.dorvovik.box.boxCode.activities.SettingsActivity
import gr.dorvovik.box.boxCode.activities.SmCardsActivity
import gr.dorvovik.box.boxCode.activities.SplashScreenActivity
import gr.dorvovik.box.boxCode.activities.TermsActivity
import gr.dorvovik.box.boxCode.activities.addresses.AddressActivityModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressActivity
import gr.dorvovik.box.boxCode.activities.contests.ContestsWonActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.OrderRepository
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.databinding.FragmentProfileBinding
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileEvent
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileState
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileViewModel
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

/**
 * The profile tab of [gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity]:
 * the user's name and picture over the profile menu. The menu comes from [KmmProfileViewModel];
 * each [KmmProfileEvent.Open*][KmmProfileEvent] it sends opens the matching screen.
 */
class ProfileFragment : BaseViewModelFragment<KmmProfileViewModel, KmmProfileState, KmmProfileEvent, FragmentProfileBinding>(false, false, false, true),
    LoginManager.LoginListener {

    /**
     * Both objects come from Koin through inject(), which resolves them lazily on first use.
     */
    public override val viewModel: KmmProfileViewModel by inject()
    private val ordersRepository by inject<OrdersRepository>()

    companion object {
        // Request codes of the screens whose result this tab handles in onActivityResult.
        private const val LOGIN_OTP_REQUEST_CODE = 211
        private const val ADDRESSES_REQUEST_CODE = 212
        private const val USER_DETAILS_REQUEST_CODE = 213

        fun getInstance(): ProfileFragment {
            val profileFragment = ProfileFragment()
            // isModal is set to false before the fragment is handed out.
            profileFragment.isModal = false
            return profileFragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding {
        // The root is not attached here, because the fragment framework adds the returned view
        // itself.
        return FragmentProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Header and menu are rebuilt from each new state; with no binding the update is dropped.
     */
    private fun updateUI(state: KmmProfileState) {
        val binding = this.binding ?: return
        // Login status comes from UserSingleton, not from the state, so the header follows the
        // singleton.
        val isUserLoggedIn = UserSingleton.sharedInstance.userHasLoggedId()
        binding.userFullName.text = state.userFullName
        // A logged-in user sees the account picture, a guest the plain guest image.
        binding.avatarContainer.visibility = if (isUserLoggedIn) View.VISIBLE else View.GONE
        binding.guestUserImageView.visibility = if (isUserLoggedIn) View.GONE else View.VISIBLE
        // A new listener is set on every state update, replacing the previous one.
        binding.profileIconView.setOnClickListener(
            ProfileFragmentUpdateUIInlinedSetOnSingleClickListenerDefaultClosure(binding.profileIconView, 600L, this)
        )
        // The menu content is set again for each state, so it always draws the newest state with
        // this fragment passed along.
        binding.menuItemListView.setContent { ProfileFragmentUpdateUIClosure2(state, this@ProfileFragment)() }
    }

    private fun login() {
        // The view model's loader stays up until a LoginListener callback runs; successfulLogin
        // and sessionInitializationFailed hide it.
        viewModel.showLoader(true)
        loginUser(this)
    }

    private fun logout() {
        // Logout is covered by the fragment's own progress bar, not by the view model's loader.
        showProgressBar(true)
        LoginManager.getSharedInstance().logout(
            activityRef = WeakReference(getActivity() as? BaseActivity),
            onFinish = {
                if (getActivity() != null) {
                    showProgressBar(false)
                    val intent = Intent(getActivity(), SplashScreenActivity::class.java)
                    // Tells SplashScreenActivity that it was reached through a logout.
                    intent.putExtra("UserDidLogout", true)
                    startActivity(intent)
                    // The current activity is finished, so back navigation does not return to the
                    // logged-in screens.
                    getActivity()?.finish()
                }
            }
        )
    }

    /**
     * Writes the logged-in user into the profile prefs; the view model's prefs listener then
     * updates the header and the menu.
     */
    private fun updateProfilePrefsAfterLogin() {
        // When no prefs exist yet, defaults are used; copy changes only the login flag and the
        // name and keeps every other field.
        ViewModelPrefs.profilePrefs = (ViewModelPrefs.profilePrefs ?: KmmProfileViewModel.Prefs()).copy(
            isUserLoggedIn = true,
            userFullName = UserSingleton.sharedInstance.getUserFullName()
        )
    }

    private fun openActivity(activityClass: Class<out Activity>) {
        // These screens are started without a request code, so none of them reports a result back
        // here.
        startActivity(Intent(getActivity(), activityClass))
    }

    private fun openUserDetails() {
        // Nothing opens when the fragment has no activity.
        val activity = getActivity() ?: return
        // The result arrives in onActivityResult with USER_DETAILS_REQUEST_CODE, which rewrites
        // the name in the profile prefs.
        ServiceProvider.getInstance(activity).userService().openChangeUserDetailsActivity(activity, USER_DETAILS_REQUEST_CODE)
    }

    override fun successfulLogin() {
        viewModel.showLoader(false)
        // The phone check runs after the sign-in; its result arrives in onActivityResult.
        val intent = Intent(getActivity(), LoginOtpActivity::class.java)
        intent.putExtra("IS_LOGIN_FLOW", true)
        startActivityForResult(intent, LOGIN_OTP_REQUEST_CODE)
    }

    override fun sessionInitializationFailed(error: ErrorWrapperModel, onRetry: () -> Unit) {
        viewModel.showLoader(false)
        // onRetry is passed on to handleError, so retrying from the error restarts the session
        // setup.
        handleError(error, onRetry = onRetry)
    }

    override fun cancelLogin() {
        ProfileFragmentLoginCancelLoginClosure1x1(this).invoke()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored for every request code, so nothing is updated.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            LOGIN_OTP_REQUEST_CODE -> {
                // The OTP result and the user-details result both take the name from UserSingleton
                // into the prefs.
                updateProfilePrefsAfterLogin()
                // The orders tab shows the new user's orders from now on.
                runOnIOThread {
                    OrderRepository.getOrders(ordersRepository)
                }
            }
            // The selected address may have changed, so the shops are loaded again for it.
            ADDRESSES_REQUEST_CODE -> ShopsSingleton.sharedInstance.refreshShopsForSelectedAddress(ProfileFragmentOnActivityResultClosure)
            USER_DETAILS_REQUEST_CODE -> updateProfilePrefsAfterLogin()
        }
    }

    override fun onRADChanges(theme: RADDTheme) {
        super.onRADChanges(theme)
        // After the base class handles the theme change, this fragment's own views are recolored.
        setupUIColorsFromRAD()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // Each view is reached through the nullable binding, so a call made when there is no view
        // does nothing.
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.viewStatusBarSpace?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.userFullName?.setTextColor(getNeutralScheme().basicText.intColor)
    }

    override fun onTriggerEvent(event: KmmProfileEvent) {
        when (event) {
            is KmmProfileEvent.ClickProfileImage -> {
                // The account picture opens the sign-in account's own picture handling; a guest
                // is asked to log in.
                if (UserSingleton.sharedInstance.userHasLoggedId()) {
                    binding?.avatarComponent?.performClick()
                } else {
                    login()
                }
            }

            is KmmProfileEvent.ClickLogin -> login()
            is KmmProfileEvent.ClickLogout -> logout()
            is KmmProfileEvent.OpenCouponRewards -> {
                // The claim-coupon link opens the rewards screen on its coupons tab (goToCouponWallet).
                DeepLinkManager.sharedInstance.parseDeepLink("foodbox://app/claimCoupon", ProfileFragmentOnTriggerEventClosure)
            }

            is KmmProfileEvent.OpenInviteBAF -> openActivity(BringFriendActivity::class.java)
            is KmmProfileEvent.OpenNotifications -> openActivity(NotificationsListActivity::class.java)
            is KmmProfileEvent.OpenUserDetails -> openUserDetails()
            is KmmProfileEvent.OpenContactDetails -> openUserDetails()
            is KmmProfileEvent.OpenSMCards -> openActivity(SmCardsActivity::class.java)
            is KmmProfileEvent.OpenPaymentCards -> openActivity(CardManagementActivity::class.java)
            is KmmProfileEvent.OpenAddresses -> {
                // The address screen opens in manage mode, picking from the saved list, and no
                // selection is required; an OK result reloads the shops.
                val intent = Intent(getActivity(), SelectAddressActivity::class.java).apply {
                    putExtra("GetLocationModeEnum", GetLocationModeEnum.SelectFromList)
                    putExtra("AddressActivityModeEnum", AddressActivityModeEnum.Manage)
                    putExtra("SelectionIsMandatoryExtra", false)
                }
                startActivityForResult(intent, ADDRESSES_REQUEST_CODE)
            }

            is KmmProfileEvent.OpenSettings -> openActivity(SettingsActivity::class.java)
            is KmmProfileEvent.OpenTermsOfUse -> {
                // The same terms screen the account/terms deep link opens.
                val intent = Intent(getActivity(), TermsActivity::class.java)
                intent.putExtra("OPEN_FROM_SETTINGS", true)
                startActivity(intent)
            }
            is KmmProfileEvent.OpenPersonalData -> openActivity(PersonalDataActivity::class.java)
            is KmmProfileEvent.OpenContactUs -> openActivity(ContactUsActivity::class.java)
            is KmmProfileEvent.OpenFAQ -> openActivity(FAQsActivity::class.java)
            is KmmProfileEvent.OpenContests -> openActivity(ContestsWonActivity::class.java)
        }
    }

    override fun onUpdateState(state: KmmProfileState) {
        // Every new state goes straight to updateUI.
        updateUI(state)
    }
}
