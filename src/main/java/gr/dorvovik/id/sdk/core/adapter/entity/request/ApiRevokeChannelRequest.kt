/*
 * Request payload naming the channel to revoke; it starts null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

class ApiRevokeChannelRequest {
    var channel: String? = null

}
