/*
 * Holds the user-assets reply, a nullable payload that carries the main asset segment, the segment
 * names and the per-asset info, each of which is null when absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo

import java.util.ArrayList

class ApiGetUserAssetsResponse : ApiBaseResponse() {

    var payload: ApiGetUserSegmentsResponsePayload? = null

    class ApiGetUserSegmentsResponsePayload {
        var mainDorvovikAssetSegment: String? = null
        var segments: ArrayList<String>? = null
        var assetsInfo: ArrayList<KmmAssetsInfo>? = null
    }
}
