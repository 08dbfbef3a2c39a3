/*
 * Immutable payload carrying only a username; it does not extend BaseRequest.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

data class ApiResendActivationCodeRequest(val username: String)
