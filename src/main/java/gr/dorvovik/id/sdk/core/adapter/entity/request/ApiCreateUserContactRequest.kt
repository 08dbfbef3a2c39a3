/*
 * Mutable payload for creating a user contact; all fields start null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

class ApiCreateUserContactRequest {

    var guid: String? = null
    var product: String? = null
    var type: Int? = null
    var value: String? = null
    var verify: Boolean? = null

}
