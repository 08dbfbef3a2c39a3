package gr.valdato.kmmsharedmodule.base

import gr.valdato.kmmsharedmodule.utils.versions.KmmBuildFlavorEnum

/**
 * isRooted is carried as a String, not a Boolean; buildFlavor may be null.
 */
data class Environment(
    val backendUrl: String,
    val backendOrdersUrl: String,
    val configurationUrl: String,
    val releaseMode: Boolean,
    val appID: String,
    val isRooted: String,
    val buildNumber: String,
    val version: String,
    val buildFlavor: KmmBuildFlavorEnum?,
    val userAgent: String,
    // the pages the Edenred sign-in web view ends on (the login screen watches for them)
    val edenredLogInSuccessUrl: String = backendUrl + "api/payment/edenred/login/success",
    val edenredLogInFailureUrl: String = backendUrl + "api/payment/edenred/login/failure"
)
