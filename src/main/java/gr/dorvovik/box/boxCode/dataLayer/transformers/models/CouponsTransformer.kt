/*
 * Converts coupon data from the API into the shared KMM domain models, and KMM models back into
 * the app's local models. transform(ApiCouponModel) is the entry point: it fills in defaults for
 * missing fields and passes the nested info object to the transform(Info) overload. That overload
 * uses the private extensions to convert attributed text, shop filtering and the promo trigger.
 * transformToLoyaltyCoupon and transformFiltering go the other way, and the object holds no state,
 * so calls can come in any order.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import com.google.gson.Gson
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCouponModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGeneralFilterModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ClaimedLoyaltyCouponModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmAttributedText
import gr.valdato.kmmsharedmodule.communication.domain.KmmAttributedText
import gr.valdato.kmmsharedmodule.communication.domain.KmmBlock
import gr.valdato.kmmsharedmodule.communication.domain.KmmBlockContent
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmShopsCouponFilteringModel
import gr.valdato.kmmsharedmodule.communication.mappers.AssetMapper
import gr.valdato.kmmsharedmodule.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.kmmsharedmodule.utils.toHashMap
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum

object CouponsTransformer {
    /**
     * When the API omits them, loyaltyPoints, percentage and amount fall back to 0, and available
     * and dummy fall back to false. maximumDiscount, minimumPrice, code and synergy are passed
     * through unchanged.
     */
    fun transform(apiCoupon: ApiCouponModel): KmmCouponModel {
        return KmmCouponModel(
            mobileImage = ImageModelTransformer.transformToKMM(apiCoupon.mobileImage),
            benefitReason = apiCoupon.benefitReason.getOrEmpty(),
            benefitTypeString = apiCoupon.benefitType.getOrEmpty(),
            loyaltyPoints = apiCoupon.loyaltyPoints ?: 0,
            percentage = apiCoupon.percentage ?: 0,
            amount = apiCoupon.amount ?: 0,
            maximumDiscount = apiCoupon.maximumDiscount,
            minimumPrice = apiCoupon.minimumPrice,
            code = apiCoupon.code,
            type = KmmCouponTypeEnum.getCouponType(apiCoupon.type.getOrEmpty()),
            expirationDate = apiCoupon.expirationDate.getOrEmpty(),
            redemptionDate = apiCoupon.redemptionDate.getOrEmpty(),
            disabledText = apiCoupon.disabledText.getOrEmpty(),
            info = apiCoupon.info?.let { transform(it) },
            available = apiCoupon.available ?: false,
            dummy = apiCoupon.dummy ?: false,
            triggerPromoInitiation = apiCoupon.triggerPromoInitiation?.transformTriggerPromoInitiation(),
            synergy = apiCoupon.synergy,
            isCombinedWithPointsRedemption = apiCoupon.isCombinedWithPointsRedemption.orTrue(),
            redemptionConditions = try {
                // redemptionConditions is kept as a JSON string. If Gson serialization throws,
                // this field becomes null and the rest of the coupon is still converted.
                apiCoupon.redemptionConditions?.let { Gson().toJson(it).toString() }
            } catch (e: Exception) {
                null
            }
        )
    }

    /**
     * Copies only the image, benefit type, benefit reason and loyalty points; every other field
     * keeps ClaimedLoyaltyCouponModel's default.
     */
    fun transformToLoyaltyCoupon(coupon: KmmCouponModel): ClaimedLoyaltyCouponModel {
        val loyaltyCoupon = ClaimedLoyaltyCouponModel().apply {
            mobileImage = ImageModelTransformer.transform(coupon.mobileImage)
            benefitType = coupon.benefitType
            // takeIf turns both null and an empty string into null, so "" gives null while
            // "Birthday" stays "Birthday".
            benefitReason = coupon.benefitReason.takeIf { !it.isNullOrEmpty() }
        }
        loyaltyCoupon.loyaltyPoints = coupon.loyaltyPoints
        return loyaltyCoupon
    }

    /**
     * Starts from a new GeneralFilterModel and overwrites each list only when the matching KMM
     * list is non-null. Clearing before addAll makes the result hold exactly the source entries,
     * so chains ["a","b"] yields ["a","b"] whatever the list held when constructed.
     */
    fun transformFiltering(kmmFilterModel: KmmShopsCouponFilteringModel): GeneralFilterModel {
        val generalFilter = GeneralFilterModel()
        kmmFilterModel.chains?.let { chains ->
            generalFilter.chains.clear()
            generalFilter.chains.addAll(chains)
        }
        kmmFilterModel.cuisines?.let { cuisines ->
            generalFilter.cuisines.clear()
            generalFilter.cuisines.addAll(cuisines)
        }
        kmmFilterModel.primaryOrSecondaryCuisines?.let { primAndSecCuisines ->
            generalFilter.primaryOrSecondaryCuisines.clear()
            generalFilter.primaryOrSecondaryCuisines.addAll(primAndSecCuisines)
        }
        kmmFilterModel.shops?.let { shops ->
            generalFilter.shops.clear()
            generalFilter.shops.addAll(shops)
        }
        kmmFilterModel.shopCampaigns?.let { shopCampaigns ->
            generalFilter.shopCampaigns.clear()
            generalFilter.shopCampaigns.addAll(shopCampaigns)
        }
        kmmFilterModel.displayDaasShops?.let {
            generalFilter.displayDaasShops = it
        }
        return generalFilter
    }

    /**
     * Used by transform(Info) for shopsFiltering. shops, cuisines, primaryOrSecondaryCuisines and
     * chains are copied into new mutable lists, while shopCampaigns and displayDaasShops are
     * handed over as they are.
     */
    private fun ApiGeneralFilterModel.transformFiltering(): KmmShopsCouponFilteringModel {
        return KmmShopsCouponFilteringModel(
            shops = shops.toMutableList(),
            shopCampaigns = shopCampaigns,
            displayDaasShops = displayDaasShops,
            cuisines = cuisines.toMutableList(),
            primaryOrSecondaryCuisines = primaryOrSecondaryCuisines.toMutableList(),
            chains = chains.toMutableList(),
        )
    }

    /**
     * Called from transform(ApiCouponModel) only for a non-null info. A missing priority becomes
     * 0, and the promo lists are turned into maps keyed by each entry's key.
     */
    fun transform(apiInfo: ApiCouponModel.Info): KmmCouponInfoModel = with(apiInfo) {
        KmmCouponInfoModel(
            detailsDescription = detailsDescription?.transformKmmAttributedText(),
            ctaTitle = ctaTitle,
            mobileAction = mobileAction,
            remainingValue = remainingValue,
            shopsFiltering = shopsFiltering?.transformFiltering(),
            logo = ImageModelTransformer.transformToKMM(logo),
            shortDescription = shortDescription?.transformKmmAttributedText(),
            primaryText = primaryText.getOrEmpty(),
            primaryTextColorDark = primaryTextColorDark.getOrEmpty(),
            primaryTextColorLight = primaryTextColorLight.getOrEmpty(),
            primaryTextShadowColorDark = primaryTextShadowColorDark.getOrEmpty(),
            primaryTextShadowColorLight = primaryTextShadowColorLight.getOrEmpty(),
            secondaryText = secondaryText.getOrEmpty(),
            secondaryTextColorDark = secondaryTextColorDark.getOrEmpty(),
            secondaryTextColorLight = secondaryTextColorLight.getOrEmpty(),
            backgroundColorDark = backgroundColorDark.getOrEmpty(),
            backgroundColorLight = backgroundColorLight.getOrEmpty(),
            priority = priority ?: 0,
            shouldHideAtHomeView = shouldHideAtHomeView.orFalse(),
            alternativeText = alternativeText.getOrEmpty(),
            promoTexts = promoTexts?.filter {
                // Entries lacking a key or text are dropped first, so the !! below cannot fail. On
                // duplicate keys associateBy keeps the last entry, so [(a,x), (a,y), (null,z)]
                // gives {a=y}. A null list gives an empty map.
                it.key != null && it.text != null
            }?.associateBy({
                 it.key!!
            },{
                it.text!!
            }) ?: hashMapOf(),
            promoColors = promoColors?.filter {
                it.key != null && it.color != null
            }?.associateBy({
                               it.key!!
                           },{
                               it.color!!
                           }) ?: hashMapOf(),
            promoAssets = promoAssets?.mapNotNull {
                // An entry is skipped when its key or asset is null, or when AssetMapper maps the
                // asset to null, so only converted assets reach the map.
                val key = it.key
                val asset = it.value
                if (key != null && asset != null) {
                    with(AssetMapper) { asset.mapToDomain() }?.let {
                        key to it
                    }
                } else
                    null
            }?.toHashMap() ?: hashMapOf(),
            campaignModal = campaignModal?.run {
                KmmCouponInfoModel.CampaignModal(
                    isExclusive = isExclusive.orFalse(),
                    isHidden = isHidden.orFalse()
                )
            }
        )
    }

    /**
     * Null blocks give an attributed text with no blocks. Each block's type goes through
     * KmmBlock.Type.getEnum, and its text is kept even when null.
     */
    private fun ApiKmmAttributedText.transformKmmAttributedText(): KmmAttributedText {
        return (blocks ?: emptyList()).map {
            KmmBlock(KmmBlock.Type.getEnum(it.type), data = KmmBlockContent(it.data?.text))
        }.let {
            KmmAttributedText(ArrayList(it))
        }
    }

    /**
     * Copies type and name only, and runs only when the API trigger is non-null.
     */
    private fun ApiCouponModel.ApiTriggerPromoInitiation.transformTriggerPromoInitiation(): KmmCouponModel.TriggerPromoInitiation {
        return KmmCouponModel.TriggerPromoInitiation(
            type = type,
            name = name,
        )
    }
}
