/*
 * Holds the user's asset info, segment names and the main asset segment. All are nullable, unlike
 * the non-null segment list in GetUserResponse.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo

class GetUserAssetsResponse : BaseResponse() {
    var assetsInfo: ArrayList<KmmAssetsInfo>? = null
    var segments: ArrayList<String>? = null
    var mainDorvovikAssetSegment: String? = null
}
