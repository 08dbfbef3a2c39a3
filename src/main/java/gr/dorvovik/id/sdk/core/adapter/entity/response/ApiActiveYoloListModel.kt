/*
 * Groups a channel name with its nullable list of ApiYoloListModel connections.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiActiveYoloListModel {
    var channelName : String? = null
    var connections : ArrayList<ApiYoloListModel>? = null
}
