/*
 * Models every destination a deep link can resolve to as a closed set of variants, so a `when`
 * over KmmDeepLinkType can be exhaustive. Each variant carries only the keys its destination
 * needs. Each variant also passes a fixed flag to the base class: the three variants that take a
 * locationKey pass true, and all others pass false.
 */
package gr.valdato.kmmsharedmodule.logic.deepLinksManagement

import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

/**
 * isMockAddressLink is fixed by each subtype's declaration, so callers can branch on it without
 * matching the concrete variant.
 */
sealed class KmmDeepLinkType(val isMockAddressLink: Boolean) {
    data object None : KmmDeepLinkType(false)

    data object Home: KmmDeepLinkType(false)

    data class OpenWebView(
        val url: String,
    ) : KmmDeepLinkType(false)

    /**
     * offerId, productId and categoryId default to null, so a link can name just the shop or also
     * one inner item.
     */
    data class OpenShopWithMockAddress(
        val locationKey: String,
        val vanityUrl: String,
        val offerId: String? = null,
        val productId: String? = null,
        val categoryId: String? = null,
    ) : KmmDeepLinkType(true)

    data class UpdateTheLocationWithMock(
        val locationKey: String,
    ) : KmmDeepLinkType(true)

    data class OpenDiscoverWithMockAddress(
        val vertical: KmmBusinessTypeEnum,
        val locationKey: String,
        val cuisineKey: String?
    ) : KmmDeepLinkType(true)

    /**
     * filterIdsOrSlugs defaults to an empty list, leaving only the vertical and the optional
     * cuisine or brand to narrow results.
     */
    data class OpenDiscoverWithFilters(
        val vertical: KmmBusinessTypeEnum,
        val cuisineKey: String? = null,
        val filterIdsOrSlugs: List<String> = arrayListOf(),
        val brandName: String? = null
    ) : KmmDeepLinkType(false)

    data class OpenShop(
        val vanityUrl: String,
        val tab: TAB,
    ) : KmmDeepLinkType(false) {
        /**
         * A sealed TAB limits a shop link to exactly three tabs, keeping matches on it exhaustive.
         */
        sealed class TAB {
            data object DETAILS : TAB()
            data object MENU : TAB()
            data object REVIEWS : TAB()
        }
    }

    data object OpenPersonalisation : KmmDeepLinkType(false)

    data class OpenChain(
        val key: String,
    ) : KmmDeepLinkType(false)

    data class OpenRewards(
        val tab: TAB,
    ) : KmmDeepLinkType(false) {
        /**
         * As with shops, the sealed TAB fixes rewards links to three possible tabs.
         */
        sealed class TAB {
            data object GB : TAB()
            data object POINTS : TAB()
            data object COUPONS : TAB()
        }
    }

    data class OpenOrderStatus(
        val friendlyId: String,
    ) : KmmDeepLinkType(false)

    data object OpenOrdersHistory: KmmDeepLinkType(false)

    data class OpenPromoBanner(
        val slug: String,
    ) : KmmDeepLinkType(false)

    data object OpenPrivacyPolicy: KmmDeepLinkType(false)

    data object OpenTerms: KmmDeepLinkType(false)

    data object OpenTrackers: KmmDeepLinkType(false)

    data object OpenBAF: KmmDeepLinkType(false)

    data object OpenFaqs: KmmDeepLinkType(false)

    data class OpenContest(
        val slug: String,
    ) : KmmDeepLinkType(false)


}
