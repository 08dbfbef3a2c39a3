/*
 * Callback receiving a phone number or an email-code response, each with the user's save-card
 * choice.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendEmailOtpResponse

interface SMCardEmailPhoneInterface {
    fun phoneAdded(phone: String, saveLoyaltyCard: Boolean)
    fun onEmailSend(response: SendEmailOtpResponse, mSaveLoyaltyCard: Boolean)
}
