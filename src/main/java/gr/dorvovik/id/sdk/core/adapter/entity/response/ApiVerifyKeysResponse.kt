/*
 * Extends StatusResponse with code, message, public key and ticket, each null until set.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiVerifyKeysResponse : StatusResponse() {

    var code: Int? = null
    var message: String? = null
    var publicKey: ApiKeyPairModel? = null
    var ticket: String? = null


}
