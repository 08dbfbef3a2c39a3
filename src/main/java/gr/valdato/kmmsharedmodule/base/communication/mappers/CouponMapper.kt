/*
 * Turns API coupon responses into the shared domain coupon models. mapToDomainCouponModel is the
 * entry point. It fills defaults for missing scalar fields and hands the nested info block to
 * mapToDomainCouponInfoModel, which in turn uses the attributed-text and shop-filtering helpers
 * here and PromoCampaignsMapper. The object keeps no state, so its functions can be called in any
 * order.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiAttributedTextResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCouponFilteringModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCouponInfoResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCouponResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTriggerPromoInitiation
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAttributedText
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmBlock
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmBlockContent
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponInfoBannerImageModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponInfoModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmShopsCouponFilteringModel
import gr.valdato.kmmsharedmodule.base.utils.orTrue
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmCouponTypeEnum

object CouponMapper {

    /**
     * Fills a freshly constructed model field by field. Missing strings become "", a missing
     * priority becomes 0 and a missing checkoutPreselected becomes false. detailsDescription and
     * shopsFiltering are assigned only when the API sends them; otherwise the model keeps whatever
     * its constructor set.
     */
    private fun mapToDomainCouponInfoModel(apiInfo: ApiCouponInfoResponse): KmmCouponInfoModel {
        val model = KmmCouponInfoModel()
        model.ctaTitle = apiInfo.ctaTitle
        model.mobileAction = apiInfo.mobileAction
        model.remainingValue = apiInfo.remainingValue
        if (apiInfo.detailsDescription != null) {
            model.detailsDescription = mapToDomainAttributedText(apiInfo.detailsDescription)
        }
        if (apiInfo.shopsFiltering != null) {
            model.shopsFiltering = mapToDomainShopsCouponFilteringModel(apiInfo.shopsFiltering)
        }
        model.logo = apiInfo.logo?.toKmmImageModel()
        model.shortDescription = apiInfo.shortDescription ?: ""
        model.primaryText = apiInfo.primaryText ?: ""
        model.primaryTextColor = apiInfo.primaryTextColor ?: ""
        model.secondaryText = apiInfo.secondaryText ?: ""
        model.secondaryTextColor = apiInfo.secondaryTextColor ?: ""
        model.backgroundColor = apiInfo.backgroundColor ?: ""
        model.priority = apiInfo.priority ?: 0
        // A banner wrapper is always created, even when the API has no banner or no
        // checkoutChecked image; in that case the wrapped image is null.
        model.bannerImage = KmmCouponInfoBannerImageModel(apiInfo.bannerImage?.checkoutChecked?.toKmmImageModel())
        model.alternativeText = apiInfo.alternativeText ?: ""
        model.checkoutPreselected = apiInfo.checkoutPreselected ?: false
        // The promo list is replaced only when the API sends a list. An empty API list leaves the
        // model's list empty, while a missing one keeps the constructor's contents.
        apiInfo.promoTexts?.map { PromoCampaignsMapper.mapToDomain(it) }
            ?.let {
                model.promoTexts.clear()
                model.promoTexts.addAll(it)
            }
        apiInfo.promoColors?.map { PromoCampaignsMapper.mapToDomain(it) }
            ?.let {
                model.promoColors.clear()
                model.promoColors.addAll(it)
            }
        return model
    }

    /**
     * Each null list becomes an empty mutable list, so callers can add to it. displayDaasShops is
     * passed through without any default.
     */
    private fun mapToDomainShopsCouponFilteringModel(apiModel: ApiCouponFilteringModel): KmmShopsCouponFilteringModel {
        return KmmShopsCouponFilteringModel(
            apiModel.shops.orEmpty().toMutableList(),
            apiModel.displayDaasShops,
            apiModel.cuisines.orEmpty().toMutableList(),
            apiModel.primaryOrSecondaryCuisines.orEmpty().toMutableList(),
            apiModel.chains.orEmpty().toMutableList()
        )
    }

    /**
     * Copies type and name straight into the nested domain type.
     */
    private fun mapToTriggerPromoInitiation(apiModel: ApiTriggerPromoInitiation):KmmCouponModel.TriggerPromoInitiation {
       return KmmCouponModel.TriggerPromoInitiation(
           apiModel.type,
           apiModel.name
       )
    }

    /**
     * Each block keeps its type and only the text of its data. A block with no data gives content
     * whose text is null, and a missing block list gives an attributed text with no blocks.
     */
    fun mapToDomainAttributedText(api: ApiAttributedTextResponse): KmmAttributedText =
        KmmAttributedText(ArrayList(api.blocks.orEmpty()
            .map { KmmBlock(it.type, KmmBlockContent(it.data?.text)) }))

    /**
     * Counts default to 0 and available and dummy default to false when absent. Missing strings,
     * including type, become "" before use, so getCouponType never receives null. maximumDiscount,
     * code, minimumPrice and synergy are passed through without defaults, and info and
     * triggerPromoInitiation stay null unless the API sends them.
     */
    fun mapToDomainCouponModel(apiCoupon: ApiCouponResponse): KmmCouponModel {
        return KmmCouponModel(
            mobileImage = apiCoupon.mobileImage?.toKmmImageModel(),
            benefitReason = apiCoupon.benefitReason.orEmpty(),
            benefitType = apiCoupon.benefitType.orEmpty(),
            loyaltyPoints = apiCoupon.loyaltyPoints ?: 0,
            percentage = apiCoupon.percentage ?: 0,
            amount = apiCoupon.amount ?: 0,
            maximumDiscount = apiCoupon.maximumDiscount,
            code = apiCoupon.code,
            minimumPrice = apiCoupon.minimumPrice,
            type = KmmCouponTypeEnum.getCouponType(apiCoupon.type.orEmpty()),
            expirationDate = apiCoupon.expirationDate.orEmpty(),
            redemptionDate = apiCoupon.redemptionDate.orEmpty(),
            disabledText = apiCoupon.disabledText.orEmpty(),
            isCombinedWithLoyalty = orTrue(apiCoupon.isCombinedWithPointsRedemption),
            info = apiCoupon.info?.let { mapToDomainCouponInfoModel(it) },
            available = apiCoupon.available ?: false,
            dummy = apiCoupon.dummy ?: false,
            triggerPromoInitiation = apiCoupon.triggerPromoInitiation?.let { mapToTriggerPromoInitiation(it) },
            synergy = apiCoupon.synergy
        )
    }

}
