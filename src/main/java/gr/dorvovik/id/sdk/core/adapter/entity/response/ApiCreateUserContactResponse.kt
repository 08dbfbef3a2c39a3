/*
 * StatusResponse subtype describing a created contact by its value, an integer type and a guid.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiCreateUserContactResponse : StatusResponse() {

    var value: String? = null
    var type: Int? = null
    var guid: String? = null
}
