/*
 * The defaults let the dialog render before anything is set: no image, benefit type OTHER, no
 * reason and zero points.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

/**
 * What the claim-success dialog shows of a claimed coupon.
 */
class ClaimedLoyaltyCouponModel {
    var mobileImage: KmmImageModel? = null
    var benefitType: KmmCouponModel.BenefitType = KmmCouponModel.BenefitType.OTHER
    var benefitReason: String? = null
    var loyaltyPoints: Int = 0
}
