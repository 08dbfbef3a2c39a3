/*
 * Converts nullable API coupon responses into domain coupon models that carry non-null defaults.
 * mapToDomainCouponModel is the entry point. It hands the nested info block to
 * mapToDomainCouponInfoModel, which in turn uses mapToDomainAttributedText, the shops filtering
 * mapper and AssetMapper. Missing strings become empty, missing numbers become zero and missing
 * flags become false, except isCombinedWithPointsRedemption, which defaults to true. The object
 * keeps no state, so its functions can be called in any order.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiAttributedTextResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCouponFilteringModel
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCouponInfoResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCouponResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTriggerPromoInitiation
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmAttributedText
import gr.valdato.kmmsharedmodule.communication.domain.KmmBlock
import gr.valdato.kmmsharedmodule.communication.domain.KmmBlockContent
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponInfoModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmOrderPriceCalculationInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmShopsCouponFilteringModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.kmmsharedmodule.utils.toHashMap

internal object CouponMapper {
    /**
     * Optional nested objects such as the descriptions, filtering, logo and campaign modal stay
     * null when they are absent. Checkout is built in every case, so a missing checkout gives a
     * Checkout with empty text, false flags and a null image and popup text.
     */
    private fun mapToDomainCouponInfoModel(apiInfo: ApiCouponInfoResponse): KmmCouponInfoModel {
        return KmmCouponInfoModel(
            detailsDescription = apiInfo.detailsDescription?.let { mapToDomainAttributedText(it) },
            ctaTitle = apiInfo.ctaTitle,
            mobileAction = apiInfo.mobileAction,
            remainingValue = apiInfo.remainingValue,
            shopsFiltering = apiInfo.shopsFiltering?.let { mapToDomainShopsCouponFilteringModel(it) },
            logo = apiInfo.logo?.toKmmImageModel(),
            backgroundColorLight = apiInfo.backgroundColorLight.orEmpty(),
            backgroundColorDark = apiInfo.backgroundColorDark.orEmpty(),
            shortDescription = apiInfo.shortDescription?.let { mapToDomainAttributedText(it) },
            primaryText = apiInfo.primaryText.orEmpty(),
            primaryTextColorLight = apiInfo.primaryTextColorLight.orEmpty(),
            primaryTextColorDark = apiInfo.primaryTextColorDark.orEmpty(),
            primaryTextShadowColorLight = apiInfo.primaryTextShadowColorLight.orEmpty(),
            primaryTextShadowColorDark = apiInfo.primaryTextShadowColorDark.orEmpty(),
            secondaryText = apiInfo.secondaryText.orEmpty(),
            secondaryTextColorLight = apiInfo.secondaryTextColorLight.orEmpty(),
            secondaryTextColorDark = apiInfo.secondaryTextColorDark.orEmpty(),
            alternativeText = apiInfo.alternativeText.orEmpty(),
            priority = apiInfo.priority ?: 0,
            shouldHideAtHomeView = apiInfo.shouldHideAtHomeView.orFalse(),
            checkout = KmmCouponInfoModel.Checkout(
                orderPriceCalculationText = apiInfo.checkout?.orderPriceCalculationText.orEmpty(),
                orderPriceCalculationInfo = apiInfo.checkout?.orderPriceCalculationInfo?.let {
                    // Built only when the API sends an orderPriceCalculationInfo object; its title
                    // and description fall back to empty strings.
                    KmmOrderPriceCalculationInfo(
                        title = it.title.orEmpty(),
                        description = it.description.orEmpty()
                    )
                },
                preselected = apiInfo.checkout?.preselected.orFalse(),
                hideCode = apiInfo.checkout?.hideCode.orFalse(),
                bannerImageChecked = apiInfo.checkout?.bannerImageChecked?.toKmmImageModel(),
                popupText = apiInfo.checkout?.popupText,
            ),
            promoTexts = apiInfo.promoTexts?.filter {
                // Entries that lack a key or a text are dropped here instead of being filled with
                // defaults, so the non-null assertions below cannot meet null. When two entries
                // share a key, associate keeps the last one.
                it.key != null && it.text != null
            }?.associate {
                it.key!! to it.text!!
            } ?: HashMap(),
            promoColors = apiInfo.promoColors?.filter {
                // Same rule as the promo texts: both key and color must be present for an entry to
                // survive.
                it.key != null && it.color != null
            }?.associate {
                it.key!! to it.color!!
            } ?: HashMap(),
            promoAssets = apiInfo.promoAssets ?.mapNotNull { entry ->
                val key = entry.key
                // The asset goes through AssetMapper's mapToDomain extension, which with brings
                // into scope; a null value skips the mapping.
                val asset = entry.value?.let { with(AssetMapper) { it.mapToDomain() } }
                // mapNotNull discards any entry whose key or mapped asset is null. A missing list,
                // like the two above, becomes an empty HashMap.
                if (key != null && asset != null) key to asset else null
            }?.toHashMap() ?: HashMap(),
            campaignModal = apiInfo.campaignModal?.let{
                // Present only when the API sends campaignModal; both of its flags default to
                // false.
                KmmCouponInfoModel.CampaignModal(
                    isExclusive = it.isExclusive.orFalse(),
                    isHidden = it.isHidden.orFalse()
                )
            }
        )

    }

    /**
     * Each list is copied into a fresh mutable list, and an absent list becomes an empty one.
     * shopCampaigns and displayDaasShops pass through unchanged and may be null.
     */
    private fun mapToDomainShopsCouponFilteringModel(apiModel: ApiCouponFilteringModel): KmmShopsCouponFilteringModel? {
        return apiModel.run {
            KmmShopsCouponFilteringModel(
                shops = shops?.toMutableList() ?: mutableListOf(),
                shopCampaigns = shopCampaigns,
                displayDaasShops = displayDaasShops,
                cuisines = cuisines?.toMutableList() ?: mutableListOf(),
                primaryOrSecondaryCuisines = primaryOrSecondaryCuisines?.toMutableList()
                    ?: mutableListOf(),
                chains = chains?.toMutableList() ?: mutableListOf()
            )
        }
    }

    /**
     * Copies type and name exactly as received, without defaults.
     */
    private fun mapToTriggerPromoInitiation(apiModel: ApiTriggerPromoInitiation): KmmCouponModel.TriggerPromoInitiation? {
        return KmmCouponModel.TriggerPromoInitiation(
            type = apiModel.type,
            name = apiModel.name
        )
    }

    /**
     * Each block's raw type is resolved through KmmBlock.Type.getEnum, and only its text is
     * carried over. A missing blocks list yields an attributed text with no blocks.
     */
    fun mapToDomainAttributedText(api: ApiAttributedTextResponse): KmmAttributedText {
        return api.blocks
            .orEmpty()
            .map {
                KmmBlock(
                    type = KmmBlock.Type.getEnum(it.type),
                    data = KmmBlockContent(
                        text = it.data?.text,
                    )
                )
            }
            .let {
                // Wraps the mapped blocks in a new ArrayList.
                KmmAttributedText(blocks = ArrayList(it))
            }

    }

    /**
     * maximumDiscount, minimumPrice and synergy pass through and may remain null. An absent type
     * is resolved from an empty string. redemptionConditions is stored as its toString form, or
     * null when absent.
     */
    fun mapToDomainCouponModel(apiCoupon: ApiCouponResponse): KmmCouponModel {
        return KmmCouponModel(
            dummy = apiCoupon.dummy ?: false,
            activationFee = apiCoupon.activationFee ?: 0,
            amount = apiCoupon.amount ?: 0,
            available = apiCoupon.available ?: false,
            benefitReason = apiCoupon.benefitReason.orEmpty(),
            benefitTypeString = apiCoupon.benefitType.orEmpty(),
            code = apiCoupon.code.orEmpty(),
            info = apiCoupon.info?.let { mapToDomainCouponInfoModel(it) },
            disabledText = apiCoupon.disabledText.orEmpty(),
            expirationDate = apiCoupon.expirationDate.orEmpty(),
            loyaltyPoints = apiCoupon.loyaltyPoints ?: 0,
            maximumDiscount = apiCoupon.maximumDiscount,
            minimumPrice = apiCoupon.minimumPrice,
            percentage = apiCoupon.percentage ?: 0,
            redemptionDate = apiCoupon.redemptionDate.orEmpty(),
            type = KmmCouponTypeEnum.getCouponType(value = apiCoupon.type.orEmpty()),
            triggerPromoInitiation = apiCoupon.triggerPromoInitiation?.let { mapToTriggerPromoInitiation(it) },
            synergy = apiCoupon.synergy,
            mobileImage = apiCoupon.mobileImage?.toKmmImageModel(),
            isCombinedWithPointsRedemption = apiCoupon.isCombinedWithPointsRedemption.orTrue(),
            redemptionConditions = apiCoupon.redemptionConditions?.toString()
        )
    }
}
