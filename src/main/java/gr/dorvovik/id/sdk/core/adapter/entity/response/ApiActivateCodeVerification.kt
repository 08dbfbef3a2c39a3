/*
 * Plain holder for a contact, its type and a verify flag, all nullable and starting null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiActivateCodeVerification {

    var contact: String? = null
    var type: String? = null
    var verify: Boolean? = null

}
