/*
 * StatusResponse subtype that wraps a nullable list of ApiActiveYoloListModel channel groups.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiActiveYoloListResponse : StatusResponse(){
    var appYolos : ArrayList<ApiActiveYoloListModel>? = null
}
