/*
 * Mutable payload for updating a user contact; unlike the create payload it adds an id and extends
 * StatusResponse.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse

class ApiUpdateUserContactRequest : StatusResponse() {

    var guid: String? = null
    var id: Int? = null
    var product: String? = null
    var type: Int? = null
    var value: String? = null
    var verify: Boolean? = null

}
