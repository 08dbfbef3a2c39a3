/*
 * Defines the closed set of user actions the profile screen can report. Each one is a payload-free
 * data object, grouped by the screen area the existing comments name.
 */
package gr.valdato.kmmsharedmodule.logic.profile

/**
 * Being sealed, this class lets a when expression over the events be exhaustive without an else
 * branch.
 */
sealed class KmmProfileEvent {

    // Adapter actions
    data object ClickProfileImage : KmmProfileEvent()

    // Button actions
    data object ClickLogin : KmmProfileEvent()

    // Footer actions
    data object ClickLogout : KmmProfileEvent()

    // Activity actions
    data object OpenCouponRewards : KmmProfileEvent()

    /**
     * Data objects are singletons with generated equals and toString, so events compare by type
     * alone.
     */
    data object OpenInviteBAF : KmmProfileEvent()

    data object OpenNotifications : KmmProfileEvent()

    // Account actions
    data object OpenUserDetails : KmmProfileEvent()

    data object OpenSMCards : KmmProfileEvent()

    data object OpenPaymentCards : KmmProfileEvent()

    data object OpenAddresses : KmmProfileEvent()

    // App actions
    data object OpenSettings : KmmProfileEvent()

    data object OpenTermsOfUse : KmmProfileEvent()

    data object OpenPersonalData : KmmProfileEvent()

    data object OpenContactDetails : KmmProfileEvent()

    data object OpenContactUs : KmmProfileEvent()

    data object OpenFAQ : KmmProfileEvent()

    data object OpenContests : KmmProfileEvent()
}
