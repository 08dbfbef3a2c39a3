/*
 * Holds a mutable list of asset strings that starts empty and is filled by callers.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiGetSegmentInfoRequest {
    var assets = ArrayList<String>()
}
