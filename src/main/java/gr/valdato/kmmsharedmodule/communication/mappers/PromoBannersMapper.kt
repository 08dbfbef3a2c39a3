/*
 * Converts promo banner API responses into domain banner models, returning null for a banner whose
 * minimum supported version fails the check against the running environment's version. The main
 * overload fills a fresh model field by field. It hands areas, the coupon and positioning to the
 * sibling overloads in this object, and other parts to other mappers. Absent optional fields
 * mostly leave the model's own defaults in place.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiAreaResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPositionResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoBannerCouponResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoBannerResponse
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.communication.domain.KmmAreaModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPositionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.versions.KmmVersionUtils

object PromoBannersMapper {

    fun mapToDomain(apiPromo: ApiPromoBannerResponse): KmmPromoBannerModel? {

        // Banners that need a newer app version are skipped
        if (!KmmVersionUtils.isVersionSupported(KmmCommunication.environment.version, apiPromo.minimumSupportedVersion))
            // Callers receive null here and must skip the banner rather than show a partial one.
            return null

        // Inside apply, every assignment below writes onto this new model, which is then returned.
        return KmmPromoBannerModel().apply {
            buttonTitle = apiPromo.buttonTitle
            mobileAction = apiPromo.mobileAction

            apiPromo.mobileImage?.let { image = with(AssetMapper) { it.mapToDomain() } }
            apiPromo.detailsMobileImage?.let { detailsMobileImage = with(AssetMapper) { it.mapToDomain() } }

            title = apiPromo.detailsTitle ?: ""
            description = apiPromo.description ?: ""

            // Overload resolution by parameter type sends each area to the ApiAreaResponse
            // overload below, preserving response order.
            apiPromo.areas?.let { areas = ArrayList(it.map{ area -> mapToDomain(area)})  }
            apiPromo.shopIds?.let { shopIds = it }
            apiPromo.cuisineIds?.let { cuisineIds = it }
            apiPromo.tasteIds?.let { tasteIds = it }
            apiPromo.coupon?.let { coupon = mapToDomain(it) }
            opensAutomatically = apiPromo.opensAutomatically.orFalse()

            // All three calls receive the whole response, not a single field, so they derive
            // filter, sorting and action data from it independently.
            generalFilterModel = GeneralFilterMapper.mapToFilterKmm(apiPromo)
            generalSortingModel = GeneralFilterMapper.mapToSortingKmm(apiPromo)
            generalActionModel = GeneralFilterMapper.mapToActionKmm(apiPromo)

            apiPromo.slug?.let { slug = it }
            // The let guards leave the model default untouched when the response omits a value.
            apiPromo.isLandingPageOnly?.let { landingPageOnly = it }
            apiPromo.detailsDescriptionTexts?.let{ detailsDescriptionTexts = ArrayList(it.map { data ->  ConfigurationMapper.mapToDomain(data)})}
            apiPromo.detailsHasLightStatusBar?.let { hasLightStatusBar = it }
            apiPromo.triggersActionAutomatically?.let { triggersActionAutomatically = it }
            apiPromo.onlyForNewUsers?.let { onlyForNewUsers = it }
            apiPromo.positioning?.let { positioning = mapToDomain(it)}
            apiPromo.detailsDescription?.let { detailsDescription = CouponMapper.mapToDomainAttributedText(it) }
        }
    }

    fun mapToDomain(apiCoupon: ApiPromoBannerCouponResponse): KmmPromoBannerCouponModel {
        // Only the code is defaulted; couponText is passed through unchanged, nulls included.
        return KmmPromoBannerCouponModel(apiCoupon.couponCode ?: "", apiCoupon.couponText)
    }

    fun mapToDomain(apiModel: ApiPositionResponse): KmmPositionModel {
        // A missing default position becomes 0; per-day sortings are appended in response order
        // through SortingMapper.
        return KmmPositionModel(apiModel.defaultPosition ?: 0).apply {
            apiModel.sortingPerDay?.forEach { sortingPerDay.add(SortingMapper.mapToDomain(it)) }
        }
    }

    fun mapToDomain(apiArea: ApiAreaResponse): KmmAreaModel {
        // Missing values fall back to 0.0, so an area with no data becomes a zero-radius point at
        // latitude 0, longitude 0.
        return KmmAreaModel(
            lat = apiArea.lat ?: 0.0,
            lng = apiArea.lng ?: 0.0,
            radius = apiArea.radius ?: 0.0,
        )
    }
}
