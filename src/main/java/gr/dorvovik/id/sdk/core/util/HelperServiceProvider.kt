/*
 * Selects whether login-finalizing calls go through an AuthenticationService or straight to
 * WebServices.
 */
package gr.dorvovik.id.sdk.core.util

public enum class HelperServiceProvider {
    Adapter,
    WebServices
}
