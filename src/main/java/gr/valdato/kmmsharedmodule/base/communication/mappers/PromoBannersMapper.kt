/*
 * Maps promo banner API responses into shared domain models, returning no banner when the running
 * app version is below the banner's minimum supported version. The banner mapper fills its model
 * field by field. It delegates areas, positioning and the coupon to the overloads of mapToDomain,
 * and other nested parts to ConfigurationMapper, CouponMapper, SortingMapper and
 * GeneralFilterMapper. Most optional response fields are copied only when present, so absent ones
 * leave the model's own defaults in place.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiAreaResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPositionResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoBannerCouponResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPromoBannerResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAreaModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPositionModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.versions.KmmVersionUtils

object PromoBannersMapper {

  /**
   * Returns null when KmmVersionUtils.isVersionSupported is false for the environment version and
   * the banner's minimum version, so callers must handle a null banner.
   */
  fun mapToDomain(apiPromo: ApiPromoBannerResponse): KmmPromoBannerModel? {
    if (!KmmVersionUtils.isVersionSupported(
        KmmCommunication.environment.version, apiPromo.minimumSupportedVersion
      )
    ) {
      return null
    }
    return KmmPromoBannerModel().apply {
      apiPromo.mobileImage?.let {
        this.image = it.toKmmImageModel()
      }
      apiPromo.detailsMobileImage?.let {
        this.detailsMobileImage = it.toKmmImageModel()
      }
      this.title = apiPromo.detailsTitle.orEmpty()
      apiPromo.areas?.let {
        // Each area goes through the ApiAreaResponse overload, which substitutes 0.0 for a missing
        // latitude, longitude or radius.
        this.areas = ArrayList(it.map { PromoBannersMapper.mapToDomain(it) })
      }
      this.opensAutomatically = apiPromo.opensAutomatically.orFalse()
      this.description = apiPromo.description.orEmpty()
      apiPromo.detailsDescriptionTexts?.let {
        this.detailsDescriptionTexts =
          ArrayList(it.map { ConfigurationMapper.mapToDomain(it) })
      }
      apiPromo.detailsImage?.let {
        this.detailsImage = it.toKmmImageModel()
      }
      apiPromo.detailsHasLightStatusBar?.let {
        this.hasLightStatusBar = it
      }
      apiPromo.triggersActionAutomatically?.let {
        this.triggersActionAutomatically = it
      }
      apiPromo.onlyForNewUsers?.let {
        this.onlyForNewUsers = it
      }
      apiPromo.positioning?.let {
        this.positioning = PromoBannersMapper.mapToDomain(it)
      }
      // buttonTitle and mobileAction are assigned directly, so a null in the response becomes null
      // here rather than keeping a default.
      this.buttonTitle = apiPromo.buttonTitle
      this.mobileAction = apiPromo.mobileAction
      apiPromo.shopIds?.let {
        this.shopIds = it
      }
      apiPromo.cuisineIds?.let {
        this.cuisineIds = it
      }
      apiPromo.tasteIds?.let {
        this.tasteIds = it
      }
      apiPromo.coupon?.let {
        this.coupon = mapToDomain(it)
      }
      apiPromo.slug?.let {
        this.slug = it
      }
      apiPromo.isLandingPageOnly?.let {
        this.landingPageOnly = it
      }
      apiPromo.detailsDescription?.let {
        this.detailsDescription = CouponMapper.mapToDomainAttributedText(it)
      }
      // The filter, sorting and action models are all derived from the whole banner response
      // rather than from a single field.
      generalFilterModel = GeneralFilterMapper.mapToFilterKmm(apiPromo)
      generalSortingModel = GeneralFilterMapper.mapToSortingKmm(apiPromo)
      generalActionModel = GeneralFilterMapper.mapToActionKmm(apiPromo)

    }
  }

  /**
   * A missing coupon code becomes an empty string, while couponText passes through unchanged.
   */
  fun mapToDomain(apiCoupon: ApiPromoBannerCouponResponse) =
    KmmPromoBannerCouponModel(apiCoupon.couponCode.orEmpty(), apiCoupon.couponText)

  /**
   * A missing defaultPosition becomes 0, and each per-day sorting entry is appended to
   * sortingPerDay in response order.
   */
  fun mapToDomain(apiModel: ApiPositionResponse) =
    KmmPositionModel(apiModel.defaultPosition ?: 0).apply {
      apiModel.sortingPerDay?.let {
        it.forEach { sorting ->
          sortingPerDay.add(SortingMapper.mapToDomain(sorting))
        }
      }

    }

  fun mapToDomain(apiArea: ApiAreaResponse) =
    KmmAreaModel(apiArea.lat ?: 0.0, apiArea.lng ?: 0.0, apiArea.radius ?: 0.0)
}
