/*
 * Carries the deep link kind, assigned from the constructor argument in init so the lateinit field
 * is always set, plus an optional coupon code and type.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.dorvovik.box.boxCode.models.enums.DeepLinkTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum

class DeepLinkModel(type: DeepLinkTypeEnum, var couponCode: String? = null) {
    lateinit var deepLinkType: DeepLinkTypeEnum
    var couponType : KmmCouponTypeEnum? = null

    init {
        this.deepLinkType = type
    }
}
