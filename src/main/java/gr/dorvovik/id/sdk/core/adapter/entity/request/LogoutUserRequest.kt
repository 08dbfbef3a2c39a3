/*
 * Logout payload whose device ID may be given at construction; channel, ticket and yoloModel are
 * set afterwards.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

class LogoutUserRequest(var deviceId: String? = null) {


    var channel: String? = null
    var ticket: String? = null
    var yoloModel: YoloModel? = null

    class YoloModel {
        var installationId: String? = null
        var yoloToken: String? = null
    }
}
