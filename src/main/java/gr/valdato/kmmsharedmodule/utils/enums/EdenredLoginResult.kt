/*
 * Defines three login outcomes: completed, failed, or canceled by the user.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class EdenredLoginResult {
    LoginCompleted, LoginFailed, LoginCanceled
}
