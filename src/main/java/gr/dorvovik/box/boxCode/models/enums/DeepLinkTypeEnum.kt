/*
 * Lists the deep link destinations the app can route to. Each subtype carries the data its target
 * needs, such as a URL, promo id, coupon code or filter model.
 */
package gr.dorvovik.box.boxCode.models.enums

import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum

import java.net.URL

/**
 * Every case is a class, even those without data, and none overrides equals, so two separate
 * instances are never equal; callers must match cases with is checks.
 */
sealed class DeepLinkTypeEnum() {
    class previousOrders: DeepLinkTypeEnum()
    class allShops: DeepLinkTypeEnum()
    class matchedShops: DeepLinkTypeEnum()
    class userDetails: DeepLinkTypeEnum()
    class bringFriend: DeepLinkTypeEnum()
    class claimCoupon: DeepLinkTypeEnum()
    class termsOfUse: DeepLinkTypeEnum()
    class rewards: DeepLinkTypeEnum()
    class rewardsMB: DeepLinkTypeEnum()
    class communicationInfo: DeepLinkTypeEnum()
    class scheduleOrder: DeepLinkTypeEnum()
    class none: DeepLinkTypeEnum()
    class webLink(var url: URL): DeepLinkTypeEnum()
    class discover(var vertical: KmmBusinessTypeEnum): DeepLinkTypeEnum()
    class promo(var promoId: String): DeepLinkTypeEnum()
    class promoSlug(var promoSlug: String): DeepLinkTypeEnum()
    class promoDetails(var promo: KmmPromoBannerModel): DeepLinkTypeEnum()
    class orderStatus(var friendlyId: String): DeepLinkTypeEnum()
    class coupons(var couponCode: String): DeepLinkTypeEnum()
    class contest(var slug: String): DeepLinkTypeEnum()
    class Chain(var chain: String): DeepLinkTypeEnum()
    /**
     * couponType is nullable, so a coupon link may arrive without a known type.
     */
    class CouponFromWhatsUp(var couponCode: String, var couponType: KmmCouponTypeEnum?): DeepLinkTypeEnum()
    /**
     * Only vanityUrl is required. The chain, product, offer, category, segment, msisdn, synergy,
     * coupon and coordinate fields may each be null.
     */
    class shop(var vanityUrl: String,
                var chain: String?,
                var productId: String?,
                var offerId: String?,
                var category: String?,
                var segment: String?,
                var msisdn: String?,
                var synergies: ArrayList<String>?,
               var couponCodes: ArrayList<String>?,
               var latitude: Double?,
               var longitude: Double?
    ): DeepLinkTypeEnum()
    class filter(var filterModel: FiltersModel): DeepLinkTypeEnum()
}
