/*
 * Pairs a title with an image; both default to null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

class ClaimCouponInfoModel {
    var title: String? = null
    var image: KmmImageModel? = null
}
