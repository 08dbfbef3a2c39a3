/*
 * Holds the texts for the sign-up and log-in biometric prompts, read from the context's string
 * resources when constructed and kept mutable so callers can replace them.
 */
package gr.valdato.deviceauth.models

import android.content.Context

import gr.valdato.deviceauth.R

class BiometricsUIModel(context: Context) {

    var signUpTitle: String? = context.resources.getString(R.string.set_fingerprint)
    var signUpSubTitle: String? = ""
    var signUpDescription: String? = context.resources.getString(R.string.description)
    var signUpCancelButton: String? = context.resources.getString(R.string.cancel)

    var logInTitle: String? = context.resources.getString(R.string.login_with_fingerprint)
    /**
     * Unlike the other texts, this one is non-nullable.
     */
    var logInSubTitle: String = ""
    var logInDescription: String? = context.resources.getString(R.string.description)
    var logInCancelButton: String? = context.resources.getString(R.string.cancel)
}
