/*
 * Request carrying a channel and ticket, both null until set.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

class VerifyKeysRequest : BaseRequest() {


    var channel: String? = null
    var ticket: String? = null
}
