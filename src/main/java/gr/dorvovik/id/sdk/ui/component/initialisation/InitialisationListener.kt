/*
 * Callbacks the activation steps send to their host: the entered or resent code, an OTP with its
 * contact, the name before the password, the new password, completion, and loading state.
 */
package gr.dorvovik.id.sdk.ui.component.initialisation

import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment

/**
 * Host of the account-activation screens: each step hands its input here and the host moves the
 * flow on.
 */
interface InitialisationListener {

    fun onSendCode(code: String, fragment: KotlinBaseFragment)

    fun onResendCodeClick()

    fun onSendOTP(contact: String, code: String)

    fun onContinueForPassword(dorvovikId: String, name: String, surname: String)

    fun onPasswordSet(password: String)

    fun onComplete()

    fun showLoading()

    fun hideLoading()
}
