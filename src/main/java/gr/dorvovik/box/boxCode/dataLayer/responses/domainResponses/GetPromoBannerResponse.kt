/*
 * Wraps one promo banner, which stays null until set, with a timestamp that defaults to 0.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel

class GetPromoBannerResponse : BaseResponse() {
    var promo: KmmPromoBannerModel? = null
    var timestamp: Long = 0L
}
