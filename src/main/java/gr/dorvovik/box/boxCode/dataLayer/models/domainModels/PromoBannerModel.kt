/*
 * Extension members that turn a shared promo banner model into Android-side data and decide
 * whether the banner applies. The landing-page builder and the visibility check both run the
 * filter model's getShops over the open shops in ShopsSingleton: the builder collects every match,
 * while the visibility check stops at the first. Whether a banner was already shown is a
 * SharedPreferences boolean keyed by "promo_displayed_" plus shareIdentifier. setPromoDisplayed
 * writes that flag and promoIsDisplayed reads it. Most members force-unwrap generalFilterModel, so
 * it must be set.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import android.location.Location
import android.text.SpannableStringBuilder

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getLivePosition
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getShops
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.helpers.ShopsSortingHelper
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.logic.shop.KmmShopsSortingHelper

val KmmPromoBannerModel.newPosition: Int
    get() {
        // The result comes from getLivePosition on generalSortingModel, which must be non-null.
        return this.generalSortingModel!!.getLivePosition()
    }

val KmmPromoBannerModel.attributedText: SpannableStringBuilder
    get() {
        val detailsTexts = this.detailsDescription
        // Builds the styled text from detailsDescription through SpanUtils again on every access;
        // nothing is cached.
        return SpanUtils.getAttributedText(detailsTexts)
    }

private val KmmPromoBannerModel.shareIdentifier: String?
get() {
        // Uses the slug when it has text, otherwise the id: a slug of "summer" gives "summer",
        // while a null or "" slug gives the id.
        return if(this.slug.isNullOrEmpty()) this.id else this.slug
    }

/**
 * Copies the banner's own fields, then builds the shop list: recent-order ids, all matching open
 * shops, sorting for the promo banner destination, and mapping to cell view models. It is suspend,
 * so it must be called from a coroutine.
 */
suspend fun KmmPromoBannerModel.getLandingPageViewModel(isFromMainView: Boolean = false, allUserEligibleGroupingNames: List<String>): LandingPageViewModel {
    val pageModel = LandingPageViewModel()

    pageModel.id = this.shareIdentifier
    pageModel.image = this.detailsMobileImage
    pageModel.title = this.title
    pageModel.buttonTitle = this.buttonTitle
    // A null or empty mobileAction falls back to the action of generalActionModel, which must then
    // be non-null.
    if(this.mobileAction.isNullOrEmpty()) {
        pageModel.mobileAction = this.generalActionModel!!.action
    } else {
        pageModel.mobileAction = this.mobileAction
    }
    pageModel.detailsDescriptionTexts.addAll(this.detailsDescriptionTexts ?: arrayListOf())
    // Each filter list is wrapped in a new ArrayList, so editing the page model's lists leaves the
    // filter model's lists unchanged.
    pageModel.chains = ArrayList(this.generalFilterModel!!.chains)
    pageModel.coupon = this.coupon
    pageModel.cuisineIds = this.cuisineIds
    pageModel.cuisines = ArrayList(this.generalFilterModel!!.cuisines)
    pageModel.shopCampaigns = ArrayList(this.generalFilterModel!!.shopCampaigns)
    pageModel.shopIds = this.shopIds
    pageModel.shopCollectionTypes = ArrayList(this.generalFilterModel!!.shops)
    pageModel.detailsDescription = this.attributedText
    pageModel.filters.ineligibleShops = ArrayList(this.generalFilterModel!!.ineligibleShops)
    pageModel.filters.offerKinds = ArrayList(this.generalFilterModel!!.offerKinds)
    pageModel.filters.primaryOrSecondaryCuisines = ArrayList(this.generalFilterModel!!.primaryOrSecondaryCuisines)
    pageModel.filters.limitResultsToDaas = this.generalFilterModel!!.limitResultsToDaas
    pageModel.filters.displayDaasShops = this.generalFilterModel!!.displayDaasShops
    pageModel.filters.shopGroups = ArrayList(this.generalFilterModel!!.shopGroups)
    pageModel.filters.tagIds = ArrayList(this.generalFilterModel!!.tagIds)
    pageModel.filters.groupings = ArrayList(this.generalFilterModel!!.groupings)

    //FILTER MAIN SHOP LIST
    val recentOrdersShopsIds = ShopRepository.getRecentOrderShops(
        ShopsSingleton.sharedInstance.shops).map { it.id }.toArrayList()
    // Every matching shop is listed here; hasShops stops at the first one.
    val shops = this.generalFilterModel!!.getShops(shopsToCheck = ShopsSingleton.sharedInstance.openShops(), recentOrdersShopsIds = recentOrdersShopsIds, findOnlyFirst = false, allUserEligibleGroupingNames = allUserEligibleGroupingNames)
    // The selected cuisine is null, so only the order-group rules for promo banners drive the
    // order.
    val sortedShops = ShopsSortingHelper.sortShopsByOrdersGroups(shops = shops, destination = KmmShopsSortingHelper.ShopsDestination.SHOPS_FOR_PROMO_BANNER, selectedCuisine = null)
    // Coupon synergies from the filter model decide which coupon info each shop cell shows.
    pageModel.shops = ShopsSortingHelper.mapToShopCellViewModel(shops = sortedShops, eligibleCouponSynergiesToShow = this.generalFilterModel!!.couponSynergiesToShow)
    pageModel.isFromMainView = isFromMainView
    // This only reads the shown flag; nothing here sets it, which happens only through
    // setPromoDisplayed.
    pageModel.isDisplayedAutomatically = this.opensAutomatically && !promoIsDisplayed()
    pageModel.slug = this.slug

    return pageModel
}

fun KmmPromoBannerModel.promoIsDisplayed(): Boolean {
    return promoIsDisplayedWithSlug()
}

fun KmmPromoBannerModel.setPromoDisplayed() {
    SharedPreferencesUtil.saveSharedPreference(true, "promo_displayed_" + this.shareIdentifier)
}

private fun KmmPromoBannerModel.promoIsDisplayedWithSlug(): Boolean {
    // A null slug counts as already shown, so such a banner never opens automatically; an empty
    // slug reads the flag keyed by the id.
    val slug = this.slug ?: return true
        return SharedPreferencesUtil.loadSharedPreference("promo_displayed_" + this.shareIdentifier, false) as Boolean
    }

/**
 * Checks the open shops; true when at least one shop passes.
 */
private fun KmmPromoBannerModel.hasShops(
    recentOrdersShopsIds: ArrayList<String>,
    allUserEligibleGroupingNames: List<String>
) = this@hasShops.generalFilterModel!!.getShops(
    shopsToCheck = ShopsSingleton.sharedInstance.openShops(),
    recentOrdersShopsIds = recentOrdersShopsIds,
    findOnlyFirst = true,
    allUserEligibleGroupingNames = allUserEligibleGroupingNames
).isNotEmpty()

/**
 * A null or empty areas list makes the banner eligible anywhere; otherwise one area accepting the
 * location is enough, and the loop stops there.
 */
fun KmmPromoBannerModel.isEligible(location: Location): Boolean {
    val areas = this.areas
    return if(!areas.isNullOrEmpty()) {
        var isEligible = false
        for(area in areas) {
            if(area!!.isEligible(location)) {
                isEligible = true
                break
            }
        }
        isEligible
    } else {
        true
    }
}

/**
 * The shop check runs only when visibleOnlyWhenShopsFound is set; in that case the banner is
 * hidden if no open shop passes the filter.
 */
fun KmmPromoBannerModel.isVisible(recentOrdersShopsIds: ArrayList<String>, allUserEligibleGroupingNames: List<String>): Boolean {
    if(this.generalFilterModel!!.visibleOnlyWhenShopsFound) {
    return this@isVisible.hasShops(recentOrdersShopsIds, allUserEligibleGroupingNames)
     } else {
        return true
     }
}
