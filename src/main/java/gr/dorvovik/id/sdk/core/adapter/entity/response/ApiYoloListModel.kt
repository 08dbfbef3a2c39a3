/*
 * Record of a yolo token with application, device, OS, platform and installation details.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiYoloListModel {
    var applicationName:String? = null
    /**
     * Dates stay unparsed strings.
     */
    var dateAccessed:String? = null
    var dateCreated:String? = null
    var dateExpires:String? = null
    var deviceModel:String? = null
    var installationId:String? = null
    var osVersion:String? = null
    var platform:String? = null
    var yoloToken:String? = null
}
