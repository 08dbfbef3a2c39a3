/*
 * Lists the actions the profile screen can raise, as a closed set of data-free singleton cases, so
 * a `when` over them can be exhaustive and equal cases compare equal.
 */
package gr.valdato.kmmsharedmodule.base.logic.profile

/**
 * Being sealed, new cases can only be added within this same package and module.
 */
sealed class KmmProfileEvent {
    data object ClickLogin : KmmProfileEvent()
    data object ClickLogout : KmmProfileEvent()
    data object ClickProfileImage: KmmProfileEvent()
    data object OpenNotifications : KmmProfileEvent()
    data object OpenSettings : KmmProfileEvent()
    data object OpenUserDetails : KmmProfileEvent()
    data object OpenAddresses : KmmProfileEvent()
    data object OpenPaymentCards : KmmProfileEvent()
    data object OpenContactDetails : KmmProfileEvent()
    data object OpenCouponRewards : KmmProfileEvent()
    data object OpenSMCards : KmmProfileEvent()
    data object OpenContests : KmmProfileEvent()
    data object OpenContactUs : KmmProfileEvent()
    data object OpenInviteBAF : KmmProfileEvent()
    data object OpenTermsOfUse : KmmProfileEvent()
    data object OpenFAQ : KmmProfileEvent()
    data object OpenPersonalData : KmmProfileEvent()
}
