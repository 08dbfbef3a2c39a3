/*
 * Holds promo banners with a timestamp; unlike the single-banner response, both fields start null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel

class GetPromoBannersResponse {
    var promoBanners: ArrayList<KmmPromoBannerModel>? = null
    var timestamp: Long? = null
}
