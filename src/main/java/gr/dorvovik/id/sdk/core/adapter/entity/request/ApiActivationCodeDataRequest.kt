/*
 * Immutable request payload holding a first name, last name and password.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

data class ApiActivationCodeDataRequest(val firstname: String, val lastname: String, val password: String) : BaseRequest()
