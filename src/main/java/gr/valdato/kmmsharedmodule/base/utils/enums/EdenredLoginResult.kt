/*
 * Three possible outcomes of a login: completed, failed or canceled, with no attached data.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class EdenredLoginResult {
    LoginCompleted,
    LoginFailed,
    LoginCanceled
}
