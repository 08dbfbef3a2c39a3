/*
 * Request payload pairing an installation ID with a yoloToken, both nullable.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

class ApiDeleteYoloRequest {
    var installationId: String? = null
    var yoloToken: String? = null
}
