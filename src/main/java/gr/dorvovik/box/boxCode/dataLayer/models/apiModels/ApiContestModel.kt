/*
 * Describes one contest from the server, adding display colors, images and rich text to the fields
 * inherited from ApiGeneralFilterModel.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import java.util.ArrayList

class ApiContestModel : ApiGeneralFilterModel() {
    var _id: String? = null
    var slug: String? = null
    var externalContestId: Long? = null
    var title: String? = null
    var backgroundColor: ApiColorModel? = null
    var textColor: ApiColorModel? = null
    var detailsHasLightStatusBar: Boolean? = null
    var mobileImage: ApiImageModel? = null
    var detailsImageMobile: ApiImageModel? = null
    var shareImage: String? = null
    /**
     * Body text as a list of ApiTextModel pieces; the expired and won texts below use the same
     * shape.
     */
    var description: ArrayList<ApiTextModel>? = null
    var expirationDate: String? = null
    var expiredContestDescription: ArrayList<ApiTextModel>? = null
    var termsUrl: String? = null
    var wonDescription: ArrayList<ApiTextModel>? = null
}
