/*
 * Adds onLoginFailure, which passes a failed activation's username on to sign-in.
 */
package gr.dorvovik.id.sdk.core.flow.initialisation

import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback

interface ActivationCallback: SignInCallback {
    fun onLoginFailure(username: String?)
}
