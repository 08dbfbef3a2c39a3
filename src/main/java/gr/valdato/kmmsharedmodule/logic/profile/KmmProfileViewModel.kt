/*
 * Drives the profile screen: it builds the menu shown to signed-in or signed-out users, turns taps
 * into navigation events, and reacts to values other screens write into the shared profile prefs
 * slot. init() copies the constructor's prefs into fields and builds the first state, so those
 * fields must be set before createMenuList runs. Later, the prefs listener reads
 * ViewModelPrefs.profilePrefs live, applies each pending value (unread count, login, screen to
 * open) and then clears it in the shared slot. Opening settings or personal data works by filling
 * that screen's prefs slot first and then sending the event.
 */
package gr.valdato.kmmsharedmodule.logic.profile

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseIntents
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.getBackgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.personalData.KmmPersonalDataViewModel
import gr.valdato.kmmsharedmodule.logic.settings.KmmSettingsViewModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

class KmmProfileViewModel(
    override val prefs: Prefs? = ViewModelPrefs.profilePrefs,
    override var coroutineContext: CoroutineContext = getBackgroundDispatcher(),
) : KmmBaseViewModel<KmmProfileViewModel.Prefs, KmmProfileState, KmmProfileEvent>(), KmmBaseIntents {
    /**
     * Serializable values handed to this view model through ViewModelPrefs.profilePrefs; clear()
     * empties that shared slot and leaves this instance as it is.
     */
    @Serializable
    data class Prefs(
        val isUserLoggedIn: Boolean = false,
        val userFullName: String = "",
        val unreadNotificationsCount: Int? = null,
        val selectedLanguageFriendlyName: String = "",
        val supportedLanguagesCounter: Int = 1,
        val openScreen: KmmMenuItem.Type? = null,
    ) : BaseViewModelPrefs {
        override fun clear() {
            ViewModelPrefs.profilePrefs = null
        }
    }

    /**
     * Working copies of the prefs values; createMenuList reads unreadNotificationsCount from here
     * rather than from prefs.
     */
    internal var isUserLoggedIn: Boolean = false
    private var unreadNotificationsCount: Int? = null
    /**
     * Resolved once when the object is built; init() falls back to it when the stored name is
     * empty.
     */
    private val defaultProfileScreenTitle: String = MR.strings.profile_fragment_default_title.getStringRes()
    internal var userFullName: String = defaultProfileScreenTitle

    /**
     * Signed-in users get ten account items (Details through Logout) plus five common ones, 15 in
     * all; signed-out users get Login plus the same five, 6 in all. The order shown comes from the
     * comparator at the end, not from insertion order.
     */
    internal fun createMenuList(isUserLoggedIn: Boolean): List<KmmMenuItem> {
        val list = mutableListOf<KmmMenuItem>()

        if (isUserLoggedIn) {
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Details(),
                    label = MR.strings.profile_user_details_title.getStringRes(),
                    analyticsLabel = "User Details"
                )
            )

            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Contact(),
                    label = MR.strings.profile_user_contact_details.getStringRes(),
                    analyticsLabel = "Contact Phone"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Addresses(),
                    label = MR.strings.profile_addresses_title.getStringRes(),
                    analyticsLabel = "Addresses"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Cards(),
                    label = MR.strings.profile_cards_title.getStringRes(),
                    analyticsLabel = "Payment Cards"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.SmCards(),
                    label = MR.strings.profile_sm_cards_title.getStringRes(),
                    analyticsLabel = "SM Cards"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Notifications(),
                    label = MR.strings.profile_notifications_title.getStringRes(),
                    analyticsLabel = "Notifications",
                    notificationText = unreadNotificationsCount?.takeIf { it > 0 }?.toString()
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Contests(),
                    label = MR.strings.profile_contests_title.getStringRes(),
                    analyticsLabel = "Contests"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Coupon(),
                    label = MR.strings.profile_coupon_title.getStringRes(),
                    analyticsLabel = "Coupons"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Referral(),
                    label = MR.strings.profile_invite_baf_title.getStringRes(),
                    analyticsLabel = "Bring a friend"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Logout(),
                    label = MR.strings.profile_logout_title.getStringRes(),
                    analyticsLabel = "Logout",
                    showArrow = false
                )
            )
        } else {
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Login(),
                    label = MR.strings.profile_login_title.getStringRes(),
                    analyticsLabel = "Login"
                )
            )
        }
        list.add(
            KmmMenuItem(
                menuType = KmmMenuItem.Type.Settings(),
                label = MR.strings.profile_settings_title.getStringRes(),
                analyticsLabel = "click_settings"
            )
        )
        list.add(
            KmmMenuItem(
                menuType = KmmMenuItem.Type.PersonalData(),
                label = MR.strings.profile_personal_data_title.getStringRes(),
                analyticsLabel = "Personal Data"
            )
        )
        list.add(
            KmmMenuItem(
                menuType = KmmMenuItem.Type.TermsOfUse(),
                label = MR.strings.profile_terms_of_use_title.getStringRes(),
                analyticsLabel = "Terms of Use"
            )
        )
        list.add(
            KmmMenuItem(
                menuType = KmmMenuItem.Type.Faqs(),
                label = MR.strings.profile_faq_title.getStringRes(),
                analyticsLabel = "FAQs"
            )
        )
        list.add(
            KmmMenuItem(
                menuType = KmmMenuItem.Type.ContactUs(),
                label = MR.strings.profile_contact_us_title.getStringRes(),
                analyticsLabel = "Contact us"
            )
        )

        // sortedWith returns a new sorted list, which is copied into a mutable list and returned
        // as a read-only List.
        return list.sortedWith(KmmProfileViewModelCreateMenuListInlinedSortedByClosure()).toMutableList()
    }

    override fun init() {
        // A null prefs object leaves the user signed out with no unread count.
        this.isUserLoggedIn = prefs?.isUserLoggedIn.orFalse()
        this.unreadNotificationsCount = prefs?.unreadNotificationsCount
        // An empty or missing name shows the default profile title instead.
        userFullName = prefs?.userFullName.orEmpty().ifEmpty { defaultProfileScreenTitle }
        initState(
            KmmProfileState(
                isUserLoggedIn = isUserLoggedIn,
                userFullName = userFullName,
                menuItemsList = createMenuList(isUserLoggedIn)
            )
        )
    }

    /**
     * Runs three checks in this order against the live shared prefs, not the constructor's prefs:
     * unread count, login, then a screen to open. Each value it acts on is cleared in the shared
     * slot while the listener is deactivated, so the same value is not handled again on a later
     * call.
     */
    private val updatePrefsListener = PrefsListener<Prefs>(ViewModelPrefs.PROFILE_PREFS) {
        //update unread notifications
        unreadNotificationsCount =
            ViewModelPrefs.profilePrefs?.unreadNotificationsCount
        // A null count means nothing is pending; a value, even 0, is stored and the state is
        // refreshed.
        if (unreadNotificationsCount != null) {
            updateState(KmmProfileViewModelUpdatePrefsListenerClosure1x1(this@KmmProfileViewModel))
            deactivate()
            ViewModelPrefs.profilePrefs = ViewModelPrefs.profilePrefs?.copy(
                unreadNotificationsCount = null
            )
            reactivate()
        }

        //update user full name
        if (ViewModelPrefs.profilePrefs?.isUserLoggedIn.orFalse()) {
            isUserLoggedIn = true
            // The name is taken as it is here; unlike init(), an empty name is not replaced by the
            // default title.
            userFullName = ViewModelPrefs.profilePrefs?.userFullName.orEmpty()
            updateState(KmmProfileViewModelUpdatePrefsListenerClosure1x2(this@KmmProfileViewModel))
            deactivate()
            ViewModelPrefs.profilePrefs = ViewModelPrefs.profilePrefs?.copy(
                isUserLoggedIn = false,
                userFullName = ""
            )
            reactivate()
        }

        //update open predefined screen
        if (ViewModelPrefs.profilePrefs?.openScreen != null) {
            val openScreen = ViewModelPrefs.profilePrefs?.openScreen!!
            // PersonalizationTerms is opened only for a signed-in user; every other requested
            // screen is opened either way.
            if (openScreen !is KmmMenuItem.Type.PersonalDataType.PersonalizationTerms || isUserLoggedIn) {
                when (openScreen) {
                    is KmmMenuItem.Type.PersonalDataType -> {
                        ViewModelPrefs.personalDataPrefs =
                            KmmPersonalDataViewModel.Prefs(isUserLoggedIn, openScreen)
                        sendEvent(KmmProfileEvent.OpenPersonalData)
                    }

                    else -> {
                        // Other screen types go through the normal tap handling using a menu item
                        // built on the spot.
                        onMenuItemClick(KmmMenuItem(menuType = openScreen))
                    }
                }
            }

            // The request is cleared even when the PersonalizationTerms check skipped it, so it is
            // not retried later.
            deactivate()
            ViewModelPrefs.profilePrefs =
                ViewModelPrefs.profilePrefs?.copy(
                    openScreen = null
                )
            reactivate()
        }
    }

    fun onLoginClick() {
        sendEvent(KmmProfileEvent.ClickLogin)
    }

    fun onLogoutClick() {
        sendEvent(KmmProfileEvent.ClickLogout)
    }

    fun onProfileImageClick() {
        sendEvent(KmmProfileEvent.ClickProfileImage)
        // The event is sent before the task is queued.
        executeTask(KmmProfileViewModelOnProfileImageClickClosure())
    }

    /**
     * Screens that need input get their prefs slot filled before the event is sent, so the
     * receiving view model can read it. Types with no branch send no event.
     */
    fun onMenuItemClick(menuItem: KmmMenuItem) {
        when (menuItem.menuType) {
            is KmmMenuItem.Type.Details -> sendEvent(KmmProfileEvent.OpenUserDetails)
            is KmmMenuItem.Type.Contact -> sendEvent(KmmProfileEvent.OpenContactDetails)
            is KmmMenuItem.Type.Addresses -> sendEvent(KmmProfileEvent.OpenAddresses)
            is KmmMenuItem.Type.Cards -> sendEvent(KmmProfileEvent.OpenPaymentCards)
            is KmmMenuItem.Type.Notifications -> sendEvent(KmmProfileEvent.OpenNotifications)
            is KmmMenuItem.Type.SmCards -> sendEvent(KmmProfileEvent.OpenSMCards)
            is KmmMenuItem.Type.Referral -> sendEvent(KmmProfileEvent.OpenInviteBAF)
            is KmmMenuItem.Type.Contests -> sendEvent(KmmProfileEvent.OpenContests)
            is KmmMenuItem.Type.Coupon -> sendEvent(KmmProfileEvent.OpenCouponRewards)
            is KmmMenuItem.Type.ContactUs -> sendEvent(KmmProfileEvent.OpenContactUs)
            is KmmMenuItem.Type.TermsOfUse -> sendEvent(KmmProfileEvent.OpenTermsOfUse)
            is KmmMenuItem.Type.PersonalData -> {
                // Only the login flag is passed here, with no sub-screen, unlike the open-screen
                // path in the listener.
                ViewModelPrefs.personalDataPrefs =
                    KmmPersonalDataViewModel.Prefs(isUserLoggedIn)
                sendEvent(KmmProfileEvent.OpenPersonalData)
            }

            is KmmMenuItem.Type.Faqs -> sendEvent(KmmProfileEvent.OpenFAQ)
            is KmmMenuItem.Type.Settings -> {
                // Language values come from the constructor's prefs captured at creation; a
                // missing count falls back to 1.
                ViewModelPrefs.settingsPrefs =
                    KmmSettingsViewModel.Prefs(
                        isUserLoggedIn,
                        prefs?.selectedLanguageFriendlyName.orEmpty(),
                        prefs?.supportedLanguagesCounter ?: 1,
                    )
                sendEvent(KmmProfileEvent.OpenSettings)
            }

            is KmmMenuItem.Type.Logout -> {
                // The logout event is sent only when the user confirms the dialog's primary
                // action.
                showDialog(
                    title = MR.strings.box_logout_title.getStringRes(),
                    message = MR.strings.logout_message.getStringRes(),
                    primaryActionText = MR.strings.logout_text.getStringRes(),
                    actionText = MR.strings.cancel_text.getStringRes(),
                    action = { onLogoutClick() },
                    onDismiss = KmmProfileViewModelOnMenuItemClickClosure2,
                )
            }

            is KmmMenuItem.Type.Login -> onLoginClick()
            else -> {}
        }

        // Queued for every item, including Logout, Login and unmatched types, after any event or
        // dialog above.
        executeTask(KmmProfileViewModelOnMenuItemClickClosure3(menuItem))
    }

    /**
     * The listener is turned off before base cleanup, so shared prefs writes no longer reach this
     * view model.
     */
    override fun onDestroy() {
        updatePrefsListener.deactivate()
        super.onDestroy()
    }
}
