/*
 * Shared view model for the profile screen. It builds the menu from the logged-in state held in
 * prefs, turns taps into screen events, and reacts to later changes in the profile prefs. init
 * copies the constructor's prefs into fields and publishes the first state, with a menu from
 * createMenuList. onMenuItemClick maps each menu type to an event and, for some types, first
 * writes prefs for the next screen. updatePrefsListener applies one-shot values from
 * ViewModelPrefs.profilePrefs and then clears them. onDestroy turns that listener off before the
 * base teardown.
 */
package gr.valdato.kmmsharedmodule.base.logic.profile

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.personalData.KmmPersonalDataViewModel
import gr.valdato.kmmsharedmodule.base.logic.settings.KmmSettingsViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.base.utils.orFalse

import kotlin.coroutines.CoroutineContext

import kotlinx.serialization.Serializable

/**
 * prefs defaults to whatever ViewModelPrefs.profilePrefs holds when the instance is constructed,
 * and init and the click handlers read this property. The listener below reads the shared
 * ViewModelPrefs.profilePrefs instead.
 */
class KmmProfileViewModel(
    override var prefs: Prefs? = ViewModelPrefs.profilePrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<KmmProfileViewModel.Prefs, KmmProfileState, KmmProfileEvent>(), KmmProfileIntents {

    /**
     * Set in init and set to true by the listener; nothing here sets it back to false.
     * onMenuItemClick passes it on to the personal data and settings prefs, and the listener uses
     * it to decide whether personalization terms may open.
     */
    private var isUserLoggedIn = false
    /**
     * A null value means there is no count to show. createMenuList treats null and 0 the same way.
     */
    private var unreadNotificationsCount: Int? = null
    /**
     * Resolved once, when the instance is constructed. It is the fallback title whenever no user
     * name is available.
     */
    private val defaultProfileScreenTitle = MR.strings.profile_fragment_default_title.getStringRes()
    internal var userFullName = defaultProfileScreenTitle

    /**
     * The logged-in branch adds ten entries and the logged-out branch adds only Login. Five shared
     * entries follow either way, giving 15 or 6 items in total. The order of the add calls does
     * not fix the final order, because the list is sorted at the end.
     */
    internal fun createMenuList(isUserLoggedIn: Boolean): MutableList<KmmMenuItem> {
        val list = mutableListOf<KmmMenuItem>()

        // with(MR.strings) lets the string resources below be named without the MR.strings prefix.
        with(MR.strings) {
            if (isUserLoggedIn) {
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Details(),
                        title = profile_user_details_title.getStringRes(),
                        "User Details"
                    )
                )
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Contact(),
                        title = profile_user_contact_details.getStringRes(),
                        "Contact Phone"
                    )
                )
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Addresses(),
                        title = profile_addresses_title.getStringRes(),
                        "Addresses"
                    )
                )
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Cards(),
                        title = profile_cards_title.getStringRes(),
                        "Payment Cards"
                    )
                )
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.SmCards(),
                        title = profile_sm_cards_title.getStringRes(),
                        "SM Cards"
                    )
                )
                // The badge reads the field, not the parameter, so it reflects the count at the
                // time of the call. For example, a count of 3 gives "3", while null or 0 gives
                // null and no extra text.
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Notifications(),
                        title = profile_notifications_title.getStringRes(),
                        "Notifications",
                        additionalText = if ((unreadNotificationsCount ?: 0) > 0) unreadNotificationsCount.toString() else null
                    )
                )
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Contests(),
                        title = profile_contests_title.getStringRes(),
                        "Contests"
                    )
                )
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Coupon(),
                        title = profile_coupon_title.getStringRes(),
                        "Coupons"
                    )
                )
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Referral(),
                        title = profile_invite_baf_title.getStringRes(),
                        "Bring a friend"
                    )
                )
                // The Logout entry is the only one built with showArrow = false.
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Logout(),
                        title = profile_logout_title.getStringRes(),
                        "Logout",
                        showArrow = false
                    )
                )
            } else {
                //LOGIN
                list.add(
                    KmmMenuItem(
                        menuType = KmmMenuItem.Type.Login(),
                        title = profile_login_title.getStringRes(),
                        "Login"
                    )
                )
            }

            // The entries from here on are added for both logged-in and logged-out users.
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Settings(),
                    title = profile_settings_title.getStringRes(),
                    "click_settings"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.PersonalData(),
                    title = profile_personal_data_title.getStringRes(),
                    "Personal Data"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.TermsOfUse(),
                    title = profile_terms_of_use_title.getStringRes(),
                    "Terms of Use"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.Faqs(),
                    title = profile_faq_title.getStringRes(),
                    "FAQs"
                )
            )
            list.add(
                KmmMenuItem(
                    menuType = KmmMenuItem.Type.ContactUs(),
                    title = profile_contact_us_title.getStringRes(),
                    "Contact us"
                )
            )
        }
        // sortedWith returns a new list, so the final order comes entirely from the comparator.
        // toMutableList then copies it into the declared return type.
        return list.sortedWith(KmmProfileViewModelCreateMenuListInlinedSortedByClosure<KmmMenuItem>()).toMutableList()
    }

    override fun init() {
        // orFalse turns missing prefs into false, so a null prefs object starts the screen in the
        // logged-out menu.
        isUserLoggedIn = prefs?.isUserLoggedIn.orFalse()
        unreadNotificationsCount = prefs?.unreadNotificationsCount
        // A null or empty stored name falls back to the default title. For example, null becomes
        // "" and then becomes defaultProfileScreenTitle.
        userFullName = prefs?.userFullName.orEmpty().ifEmpty { defaultProfileScreenTitle }

        // The state's flag and the menu come from the same value, so the menu always matches the
        // reported login state.
        initState(
            newState = KmmProfileState(
                isUserLoggedIn = isUserLoggedIn,
                menuList = createMenuList(isUserLoggedIn),
                userFullName = userFullName
            )
        )
    }

    override fun onLoginClick() {
        sendEvent(
            newEvent = KmmProfileEvent.ClickLogin
        )
    }

    override fun onLogoutClick() {
        sendEvent(
            newEvent = KmmProfileEvent.ClickLogout
        )
    }

    /**
     * This is a statement-form when, so a menu type that is not listed sends nothing. The
     * executeTask after it still runs for every item, including Logout and Login.
     */
    override fun onMenuItemClick(menuItem: KmmMenuItem) {
        when (menuItem.menuType) {
            is KmmMenuItem.Type.Details -> {
                sendEvent(
                    KmmProfileEvent.OpenUserDetails
                )
            }
            is KmmMenuItem.Type.Contact -> {
                sendEvent(
                    KmmProfileEvent.OpenContactDetails
                )
            }
            is KmmMenuItem.Type.Addresses -> {
                sendEvent(
                    KmmProfileEvent.OpenAddresses
                )
            }
            is KmmMenuItem.Type.Cards -> {
                sendEvent(
                    KmmProfileEvent.OpenPaymentCards
                )
            }
            is KmmMenuItem.Type.Notifications -> {
                sendEvent(
                    KmmProfileEvent.OpenNotifications
                )
            }
            is KmmMenuItem.Type.SmCards -> {
                sendEvent(
                    KmmProfileEvent.OpenSMCards
                )
            }
            is KmmMenuItem.Type.Referral -> {
                sendEvent(
                    KmmProfileEvent.OpenInviteBAF
                )
            }
            is KmmMenuItem.Type.Contests -> {
                sendEvent(
                    KmmProfileEvent.OpenContests
                )
            }
            is KmmMenuItem.Type.Coupon -> {
                sendEvent(
                    KmmProfileEvent.OpenCouponRewards
                )
            }
            is KmmMenuItem.Type.ContactUs -> {
                sendEvent(
                    KmmProfileEvent.OpenContactUs
                )
            }
            is KmmMenuItem.Type.TermsOfUse -> {
                sendEvent(
                    KmmProfileEvent.OpenTermsOfUse
                )
            }
            is KmmMenuItem.Type.PersonalData -> {
                // The personal data prefs are written before the event is sent, so they already
                // hold the current login flag when OpenPersonalData is emitted.
                ViewModelPrefs.personalDataPrefs = KmmPersonalDataViewModel.Prefs(
                    isUserLoggedIn = isUserLoggedIn
                )
                sendEvent(
                    KmmProfileEvent.OpenPersonalData
                )
            }
            is KmmMenuItem.Type.Faqs -> {
                sendEvent(
                    KmmProfileEvent.OpenFAQ
                )
            }
            is KmmMenuItem.Type.Settings -> {
                // When prefs is null, the language name becomes "" and supportedLanguagesCounter
                // becomes 1.
                ViewModelPrefs.settingsPrefs = KmmSettingsViewModel.Prefs(
                    isUserLoggedIn = isUserLoggedIn,
                    selectedLanguageFriendlyName = prefs?.selectedLanguageFriendlyName.orEmpty(),
                    supportedLanguagesCounter = prefs?.supportedLanguagesCounter ?: 1
                )
                sendEvent(
                    KmmProfileEvent.OpenSettings
                )
            }
            is KmmMenuItem.Type.Logout -> {
                // Logout sends nothing right away. Only the dialog's positive button calls
                // onLogoutClick, which emits ClickLogout.
                showDialog(
                    title = MR.strings.box_logout_title.getStringRes(),
                    message = MR.strings.logout_message.getStringRes(),
                    positiveAction = { onLogoutClick() },
                    negativeAction = KmmProfileViewModelOnMenuItemClickClosure2,
                    positiveBtnStringRes = MR.strings.logout_text.getStringRes(),
                    negativeBtnStringRes = MR.strings.cancel_text.getStringRes()
                )
            }
            is KmmMenuItem.Type.Login -> {
                // Login goes through onLoginClick, so a tap on the Login menu entry and a direct
                // login click emit the same ClickLogin event.
                onLoginClick()
            }
        }
        executeTask(
            KmmProfileViewModelOnMenuItemClickClosure3(menuItem)
        )
    }

    override fun onProfileImageClick() {
        // The event is sent first, and then the task is queued. This is the same order that
        // onMenuItemClick uses.
        sendEvent(
            newEvent = KmmProfileEvent.ClickProfileImage
        )

        executeTask(
            task = KmmProfileViewModelOnProfileImageClickClosure()
        )
    }

    // Each prefs write below happens with this listener deactivated so it doesn't fire on its own changes
    private val updatePrefsListener = PrefsListener(listenerKey = ViewModelPrefs.PROFILE_PREFS) {
        // The field keeps the value read here even after the prefs entry is cleared below. A later
        // createMenuList call can still show this count.
        unreadNotificationsCount = ViewModelPrefs.profilePrefs?.unreadNotificationsCount
        // A non-null count works as a one-shot update. The state is refreshed, and then the count
        // is set to null in the shared prefs so the same value is not applied twice. If
        // profilePrefs is null, copy is skipped and the result stays null.
        if (unreadNotificationsCount != null) {
            updateState(
                KmmProfileViewModelUpdatePrefsListenerClosure1x1(this@KmmProfileViewModel)
            )
            deactivate(this)
            ViewModelPrefs.profilePrefs = ViewModelPrefs.profilePrefs?.copy(
                unreadNotificationsCount = null
            )
            reactivate(this)
        }

        // The stored login flag also works as a one-shot signal. After it is applied, the shared
        // prefs are reset to isUserLoggedIn = false and userFullName = "". Unlike init, an empty
        // name here is not replaced by the default title.
        if (ViewModelPrefs.profilePrefs?.isUserLoggedIn.orFalse()) {
            isUserLoggedIn = true
            userFullName = ViewModelPrefs.profilePrefs?.userFullName.orEmpty()
            updateState(
                KmmProfileViewModelUpdatePrefsListenerClosure1x2(this@KmmProfileViewModel)
            )
            deactivate(this)
            ViewModelPrefs.profilePrefs = ViewModelPrefs.profilePrefs?.copy(isUserLoggedIn = false, userFullName = "")
            reactivate(this)
        }

        ViewModelPrefs.profilePrefs?.openScreen?.let {
            // Personalization terms open only for a logged-in user, and every other requested type
            // always opens. For example, a logged-out user asking for PersonalizationTerms gets
            // doOpen = false.
            val doOpen = if (it is KmmMenuItem.Type.PersonalDataType.PersonalizationTerms)
                isUserLoggedIn
            else true

            if (doOpen) {
                // PersonalDataType requests go straight to the personal data screen and pass the
                // requested subtype on as openScreen. Any other type is wrapped in a KmmMenuItem
                // and routed through onMenuItemClick, so its follow-up task runs as well.
                when (it) {
                    is KmmMenuItem.Type.PersonalDataType -> {
                        ViewModelPrefs.personalDataPrefs = KmmPersonalDataViewModel.Prefs(
                            isUserLoggedIn = isUserLoggedIn, openScreen = it
                        )
                        sendEvent(
                            KmmProfileEvent.OpenPersonalData
                        )
                    }
                    else -> onMenuItemClick(menuItem = KmmMenuItem(menuType = it))
                }
            }

            // The request is cleared whether or not it was opened, so a refused request is dropped
            // rather than kept for later.
            deactivate(this)
            ViewModelPrefs.profilePrefs = ViewModelPrefs.profilePrefs?.copy(openScreen = null)
            reactivate(this)
        }
    }

    override fun onDestroy() {
        // The listener is deactivated before the base teardown. After this point, prefs changes no
        // longer reach a destroyed view model.
        deactivate(updatePrefsListener)

        super.onDestroy()
    }

    /**
     * A serializable snapshot that other screens and this listener exchange through
     * ViewModelPrefs.profilePrefs. openScreen names a screen to open on the next listener run.
     */
    @Serializable
    data class Prefs(
        val isUserLoggedIn: Boolean = false,
        val userFullName: String = "",
        val unreadNotificationsCount: Int? = null,
        val selectedLanguageFriendlyName: String = "",
        val supportedLanguagesCounter: Int = 1,
        val openScreen: KmmMenuItem.Type? = null
    ) : BaseViewModelPrefs {

        override fun clear() {
            // Clearing resets the shared profile prefs slot to null, whichever Prefs instance the
            // call is made on.
            ViewModelPrefs.profilePrefs = null
        }
    }
}
