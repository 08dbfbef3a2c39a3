/*
 * Defines the closed set of contact-us actions, each carrying the one string it needs: a link, a
 * phone number or an email address.
 */
package gr.valdato.kmmsharedmodule.logic.profile.contactUs

sealed class KmmContactUsEvent {
    data class OpenWebLink(
        val webLink: String,
    ) : KmmContactUsEvent()

    data class MakePhoneCall(
        val boxTelephoneNumber: String,
    ) : KmmContactUsEvent()

    data class SendEmail(
        val boxEmailAddress: String,
    ) : KmmContactUsEvent()
}
