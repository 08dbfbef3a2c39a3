/*
 * Turns incoming deep-link strings into KmmDeepLinkType values and holds the latest result until
 * the host takes it. parseDeepLink parses the URI and sends it to parseLink, which switches on the
 * first path segment and passes account paths to handleAccountLinks and delivery paths to
 * handleDeliveryLinks. It stores the outcome in deepLink and then notifies the host through
 * KmmCommunication. handleDeepLink hands the stored value to a callback and clears it, while
 * isMockAddressDeepLinkLoaded only reads it. Alongside this, a background coroutine waits for a
 * Firebase session and logs the link's UTM query parameters as two analytics events.
 */
package gr.valdato.kmmsharedmodule.base.logic.deepLinksManagement

import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromString
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.ILogger
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.extractPathSegments
import gr.valdato.kmmsharedmodule.base.utils.extractQueryParameters
import gr.valdato.kmmsharedmodule.base.utils.getIf
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps one pending parse result in deepLink, so parsing a second link before handleDeepLink runs
 * replaces the first one.
 */
class KmmDeepLinkManager {
    /**
     * Path segments are matched by exact, case-sensitive string equality against actual, so "Home"
     * does not match HOME.
     */
    enum class DeepLinkPathValues(val actual: String) {
        HOME("home"),
        PROMOS("promos"),
        CONTESTS("contests"),
        CHECKOUT("checkout"),
        ORDER_STATUS("order-status"),
        REWARDS("rewards"),
        GB("gb"),
        COUPONS("coupons"),
        ACCOUNT("account"),
        REFERRAL("referral"),
        HISTORY("history"),
        TERMS("terms"),
        FAQS("faqs"),
        PERSONAL_DATA("personal-data"),
        COOKIES("cookies"),
        PRIVACY("privacy"),
        POLICY("policy"),
        PERSONALISATION("personalisation"),
        SHOPS("shops"),
        DETAILS("details"),
        REVIEWS("reviews"),
        CHAINS("chains"),
        CLOSEST_SHOP("closest-shop"),
        DISCOVER("discover"),
        DELIVERY("delivery"),
        DELIVERY_CHAINS("delivery-chains"),
        MENU("menu"),
    }

    /**
     * Query keys are looked up by actual in the map from extractQueryParameters, so "friendlyId"
     * must match the URL's casing exactly.
     */
    enum class DeepLinkQueryEnum(val actual: String) {
        PROMO("promo"),
        FRIENDLY_ID("friendlyId"),
        VERTICAL("vertical"),
        CUISINE("cuisine"),
        FILTERS("filters"),
        BRAND("brand"),
        OFFER_ID("offerId"),
        PRODUCT_ID("productId"),
        CATEGORY_ID("categoryId")
    }

    /**
     * Each actual string serves both as the query key read in extractUtmParameters and as the
     * parameter name in the logged Firebase events.
     */
    enum class UTMParams(val actual: String) {
        UTM_CAMPAIGN(actual = "utm_campaign"),
        UTM_SOURCE(actual = "utm_source"),
        UTM_MEDIUM(actual = "utm_medium"),
        UTM_TERM(actual = "utm_term"),
        UTM_CONTENT(actual = "utm_content")
    }

    /**
     * Reads segment 1 (and segment 2 under personal-data), so callers must pass a list whose index
     * 0 is the account segment. parseLink inserts that segment for bare terms, faqs, cookies and
     * privacy links. For example, account/personal-data/policy gives OpenPrivacyPolicy, and
     * account alone gives None.
     */
    private fun handleAccountLinks(pathValues: List<String>): KmmDeepLinkType {
        return when (pathValues.getOrNull(1)) {
            DeepLinkPathValues.FAQS.actual -> KmmDeepLinkType.OpenFaqs
            DeepLinkPathValues.COOKIES.actual -> KmmDeepLinkType.OpenTrackers
            DeepLinkPathValues.PRIVACY.actual -> KmmDeepLinkType.OpenPrivacyPolicy
            DeepLinkPathValues.REFERRAL.actual -> KmmDeepLinkType.OpenBAF
            DeepLinkPathValues.HISTORY.actual -> KmmDeepLinkType.OpenOrdersHistory
            DeepLinkPathValues.TERMS.actual -> KmmDeepLinkType.OpenTerms
            DeepLinkPathValues.FAQS.actual -> KmmDeepLinkType.OpenFaqs
            DeepLinkPathValues.PERSONAL_DATA.actual -> when (pathValues.getOrNull(2)) {
                DeepLinkPathValues.COOKIES.actual -> KmmDeepLinkType.OpenTrackers
                DeepLinkPathValues.POLICY.actual -> KmmDeepLinkType.OpenPrivacyPolicy
                DeepLinkPathValues.PERSONALISATION.actual -> KmmDeepLinkType.OpenPersonalisation
                else -> KmmDeepLinkType.None
            }

            else -> KmmDeepLinkType.None

        }
    }

    /**
     * Branch order matters: the size checks run before any regex, and the regexes run against the
     * whole URI string from the most specific pattern down. The first match wins, so the catch-all
     * addressId/shopId pattern has to stay last.
     */
    private fun handleDeliveryLinks(uri: Uri, pathValues: List<String>, queryParameters: Map<String, String>): KmmDeepLinkType {
        // A bare "delivery" link falls back to the home screen.
        if(pathValues.size == 1)
            return KmmDeepLinkType.Home

        // Any two-segment link is read as an address to update to, including delivery/kouzines,
        // which never reaches the vertical patterns below.
        pathValues.getOrNull(1).let {
            if(pathValues.size == 2 && it.isNotNullOrEmpty)
                // The fallback only satisfies the non-null parameter, because the check above
                // already rules out null.
                return KmmDeepLinkType.UpdateTheLocationWithMock(address = it ?: "")
        }

        return when {
            //delivery/addressId/kouzines/selectedTabId
            uri.uriString.contains("delivery/(.+)/kouzines/(.+)$".toRegex()) -> {
                val addressId = pathValues.getOrNull(1)
                // Index 3 is read because index 2 holds the fixed kouzines segment. For
                // delivery/a1/kouzines/t2, the result is addressId a1 and selectedTabId t2.
                val selectedTabId = pathValues.getOrNull(3)
                if (addressId.isNotNullOrEmpty && selectedTabId.isNotNullOrEmpty)
                    KmmDeepLinkType.OpenDiscoverWithMockAddress(
                        type = KmmBusinessTypeEnum.FOOD,
                        addressId = addressId ?: "",
                        selectedTabId = selectedTabId
                    )
                else
                    KmmDeepLinkType.None
            }
            //delivery/addressId/psonia/selectedTabId
            uri.uriString.contains("delivery/(.+)/psonia/(.+)$".toRegex()) -> {
                val addressId = pathValues.getOrNull(1)
                val selectedTabId = pathValues.getOrNull(3)
                if (addressId.isNotNullOrEmpty && selectedTabId.isNotNullOrEmpty)
                    // Same as the kouzines case but with GROCERIES. For example,
                    // delivery/a1/psonia/t2 gives GROCERIES, a1 and t2.
                    KmmDeepLinkType.OpenDiscoverWithMockAddress(
                        type = KmmBusinessTypeEnum.GROCERIES,
                        addressId = addressId ?: "",
                        selectedTabId = selectedTabId
                    )
                else
                    KmmDeepLinkType.None
            }
            //delivery/addressId/estiatoria
            uri.uriString.contains("delivery/(.+)/estiatoria(\\?.*)?$".toRegex()) -> {
                val addressId = pathValues.getOrNull(1)
                if (addressId.isNotNullOrEmpty)
                    KmmDeepLinkType.OpenDiscoverWithMockAddress(
                        type = KmmBusinessTypeEnum.FOOD,
                        addressId = addressId ?: "",
                        selectedTabId = null
                    )
                else
                    KmmDeepLinkType.None
            }
            //delivery/addressId/psonia
            uri.uriString.contains("delivery/(.+)/psonia(\\?.*)?$".toRegex()) -> {
                val addressId = pathValues.getOrNull(1)
                if (addressId.isNotNullOrEmpty)
                    KmmDeepLinkType.OpenDiscoverWithMockAddress(
                        type = KmmBusinessTypeEnum.GROCERIES,
                        addressId = addressId ?: "",
                        selectedTabId = null
                    )
                else
                    KmmDeepLinkType.None
            }

            //delivery/kouzines/vertical
            uri.uriString.contains("delivery/kouzines/(.+)$".toRegex()) -> {
                // Segment 2 holds the vertical because segment 1 is the fixed kouzines segment.
                val vertical = pathValues.getOrNull(2)
                if (vertical.isNotNullOrEmpty)
                    KmmDeepLinkType.OpenDiscoverWithFilters(
                        type = KmmBusinessTypeEnum.FOOD,
                        vertical = vertical ?: "",
                        filters = arrayListOf(),
                        brand = null
                    )
                else
                    KmmDeepLinkType.None
            }
            //delivery/psonia/vertical
            uri.uriString.contains("delivery/psonia/(.+)$".toRegex()) -> {
                val vertical = pathValues.getOrNull(2)
                if (vertical.isNotNullOrEmpty)
                    KmmDeepLinkType.OpenDiscoverWithFilters(
                        type = KmmBusinessTypeEnum.GROCERIES,
                        vertical = vertical ?: "",
                        filters = arrayListOf(),
                        brand = null
                    )
                else
                    KmmDeepLinkType.None
            }

            //delivery/addressId/shopId?queryItems
            uri.uriString.contains("delivery/(.+)/(.+)?(categoryId|offerId|productId)=".toRegex()) -> {
                val addressId = pathValues.getOrNull(1)
                val shopId = pathValues.getOrNull(2)
                val categoryId = queryParameters[DeepLinkQueryEnum.CATEGORY_ID.actual]
                val productId = queryParameters[DeepLinkQueryEnum.PRODUCT_ID.actual]
                val offerId = queryParameters[DeepLinkQueryEnum.OFFER_ID.actual]

                if (addressId.isNotNullOrEmpty && shopId.isNotNullOrEmpty)
                    KmmDeepLinkType.OpenShopWithMockAddress(
                        addressId = addressId ?: "",
                        shopId = shopId ?: "",
                        offerId = offerId,
                        productId = productId,
                        categoryId = categoryId
                    )
                else
                    KmmDeepLinkType.None
            }

            //delivery/addressId/shopId
            uri.uriString.contains("delivery/(.+)/(.+)$".toRegex()) -> {
                val addressId = pathValues.getOrNull(1)
                val shopId = pathValues.getOrNull(2)

                if (addressId.isNotNullOrEmpty && shopId.isNotNullOrEmpty)
                    KmmDeepLinkType.OpenShopWithMockAddress(
                        addressId = addressId ?: "",
                        shopId = shopId ?: ""
                    )
                else
                    KmmDeepLinkType.None
            }
            else -> KmmDeepLinkType.None
        }
    }

    /**
     * Never returns null: links it does not recognise become None, and links with no path become
     * Home.
     */
    private fun parseLink(uri: Uri) : KmmDeepLinkType{
        // The list is changed in place further down via add, so extractPathSegments has to return
        // a mutable list.
        val pathValues = extractPathSegments(uri)
        // An empty path, for example a link with only a host, opens the home screen.
        if (pathValues.isEmpty() || pathValues.firstOrNull() == null)
            return KmmDeepLinkType.Home

        val queryParameters = extractQueryParameters(uri)

        return when (pathValues.first()) {
            // For home?promo=abc the result is OpenPromoBanner("abc"). Without a non-empty promo
            // value, home and promos both just open Home.
            DeepLinkPathValues.HOME.actual, DeepLinkPathValues.PROMOS.actual -> {
                val promo = queryParameters[DeepLinkQueryEnum.PROMO.actual]
                if(promo.isNullOrEmpty())
                    KmmDeepLinkType.Home
                else
                    KmmDeepLinkType.OpenPromoBanner(promo)
            }
            DeepLinkPathValues.CONTESTS.actual -> {
                val contestId = pathValues.getOrNull(1)
                if (contestId.isNullOrEmpty())
                    KmmDeepLinkType.None
                else
                    KmmDeepLinkType.OpenContest(contestId)
            }

            DeepLinkPathValues.TERMS.actual,
            DeepLinkPathValues.FAQS.actual,
            DeepLinkPathValues.COOKIES.actual,
            DeepLinkPathValues.PRIVACY.actual -> {
                // Prepends "account" so that a bare terms link becomes [account, terms] and lines
                // up with the index-1 lookup in handleAccountLinks.
                pathValues.add(0, DeepLinkPathValues.ACCOUNT.actual)
                handleAccountLinks(pathValues)
            }
            DeepLinkPathValues.CHECKOUT.actual -> {
                //the one below will happen for order status link: checkout/order-status?friendlyId=...
                pathValues.getOrNull(1).let {
                    val friendlyId = queryParameters[DeepLinkQueryEnum.FRIENDLY_ID.actual]
                    // Needs both the order-status segment and a non-empty friendlyId query value,
                    // as in checkout/order-status?friendlyId=X. Otherwise the result is None.
                    if (it == DeepLinkPathValues.ORDER_STATUS.actual && friendlyId.isNotNullOrEmpty)
                        KmmDeepLinkType.OpenOrderStatus(friendlyId ?: "")
                    else
                        KmmDeepLinkType.None
                }
            }

            DeepLinkPathValues.REWARDS.actual -> {
                // Any other second segment, or none at all, opens the POINTS tab.
                when (pathValues.getOrNull(1)) {
                    DeepLinkPathValues.GB.actual -> KmmDeepLinkType.OpenRewards(tab = KmmDeepLinkType.OpenRewards.TAB.GB)
                    DeepLinkPathValues.COUPONS.actual -> KmmDeepLinkType.OpenRewards(tab = KmmDeepLinkType.OpenRewards.TAB.COUPONS)
                    else -> KmmDeepLinkType.OpenRewards(tab = KmmDeepLinkType.OpenRewards.TAB.POINTS)
                }
            }
            DeepLinkPathValues.ACCOUNT.actual -> {
                handleAccountLinks(pathValues)
            }
            DeepLinkPathValues.SHOPS.actual -> {
                // A missing shop id gives None. Any third segment other than reviews or details,
                // including none, opens the MENU tab.
                pathValues.getOrNull(1)?.let {
                    when (pathValues.getOrNull(2)) {
                        DeepLinkPathValues.REVIEWS.actual -> KmmDeepLinkType.OpenShop(
                            id = it,
                            tab = KmmDeepLinkType.OpenShop.TAB.REVIEWS
                        )
                        DeepLinkPathValues.DETAILS.actual -> KmmDeepLinkType.OpenShop(
                            id = it,
                            tab = KmmDeepLinkType.OpenShop.TAB.DETAILS
                        )
                        else -> KmmDeepLinkType.OpenShop(
                            id = it,
                            tab = KmmDeepLinkType.OpenShop.TAB.MENU
                        )
                    }
                } ?: KmmDeepLinkType.None
            }
            DeepLinkPathValues.CHAINS.actual -> {
                val value = pathValues.getOrNull(1)
                val chainLink = pathValues.getOrNull(2)
                // Only chains/closest-shop/{link} is accepted, with segment 2 as the chain link.
                if (value == DeepLinkPathValues.CLOSEST_SHOP.actual && chainLink.isNotNullOrEmpty)
                    KmmDeepLinkType.OpenChain(chainLink = chainLink ?: "")
                else
                    KmmDeepLinkType.None

            }

            DeepLinkPathValues.DISCOVER.actual -> {
                // The vertical query value chooses the business type through
                // KmmBusinessTypeEnum.getType. The cuisine value, not the vertical, is what ends
                // up in the vertical argument.
                val vertical = queryParameters[DeepLinkQueryEnum.VERTICAL.actual]
                if (vertical.isNullOrEmpty())
                    KmmDeepLinkType.None
                else {
                    val cuisine =
                        queryParameters[DeepLinkQueryEnum.CUISINE.actual].getIf(condition = KmmDeepLinkManagerParseLinkCuisineClosure)
                    // Filters come as one comma-separated value, so filters=a,b gives ["a","b"].
                    // When getIf yields null, the list falls back to empty.
                    val filters =
                        queryParameters[DeepLinkQueryEnum.FILTERS.actual].getIf(condition = KmmDeepLinkManagerParseLinkFiltersClosure)?.split(",") ?: emptyList()
                    val brand =
                        queryParameters[DeepLinkQueryEnum.BRAND.actual].getIf(condition = KmmDeepLinkManagerParseLinkBrandClosure)
                    KmmDeepLinkType.OpenDiscoverWithFilters(
                        type = KmmBusinessTypeEnum.getType(value = vertical),
                        vertical = cuisine,
                        filters = filters.toMutableList(),
                        brand = brand
                    )
                }
            }

            DeepLinkPathValues.DELIVERY.actual -> {
                handleDeliveryLinks(uri, pathValues, queryParameters)
            }

            DeepLinkPathValues.DELIVERY_CHAINS.actual -> {
                // Only delivery-chains/menu/{link} produces OpenChain.
                val isMenu = pathValues.getOrNull(1) == DeepLinkPathValues.MENU.actual
                val link = pathValues.getOrNull(2)
                if (isMenu && link.isNotNullOrEmpty)
                    KmmDeepLinkType.OpenChain(chainLink = link ?: "")
                else
                    KmmDeepLinkType.None
            }
            else -> KmmDeepLinkType.None
        }
    }

    /**
     * Retries through recursion while the session id is null, waiting one second before each
     * retry. With the default of 5, attempts 0 to 4 each wait, and attempt 5 stops, giving about
     * five seconds at most. A missing user id or a link without a query string ends the method
     * with no retry and no event.
     */
    private suspend fun sendUtmParametersEventIfNeeded(maxAttempts: Int = 5, attempt: Int = 0, uriString: String) {
        if (attempt >= maxAttempts) {
            ILogger.i(
                "KmmDeepLinkManager: sendUtmParametersEventIfNeeded",
                "Max attempts reached ($maxAttempts). Stopping further retries."
            )
            return
        }

        val sessionId = KmmCommunication.firebaseCommunication?.firebaseSessionID

        if (sessionId == null) {
            delay(1000)
            ILogger.i(
                "KmmDeepLinkManager: sendUtmParametersEventIfNeeded",
                "Attempt $attempt failed: sessionID is null. Retrying in 1 second (Attempt ${attempt + 1})"
            )
            sendUtmParametersEventIfNeeded(maxAttempts, attempt + 1, uriString = uriString)
            return
        }

        // Unlike the session id, a missing user id is not retried.
        val userID = KmmCommunication.firebaseCommunication?.firebaseUserID ?: return

        // Any query string makes this non-null, so a link with only non-UTM parameters still logs
        // both events with empty UTM values.
        val utmParam = extractUtmParameters(uriString = uriString) ?: return

        ILogger.i(
            "KmmDeepLinkManager: sendUtmParametersEventIfNeeded",
            "Attempt $attempt succeeded: Logging UTM parameters -> $utmParam"
        )
        // Both events carry the same payload and differ only in their event name.
        FirebaseLogger.logEvent(
            "utm_link_parameters",
            "session_id" to sessionId,
            "user_id" to userID,
            UTMParams.UTM_CAMPAIGN.actual to utmParam.utmCampaign,
            UTMParams.UTM_SOURCE.actual to utmParam.utmSource,
            UTMParams.UTM_MEDIUM.actual to utmParam.utmMedium,
            UTMParams.UTM_TERM.actual to utmParam.utmTerm,
            UTMParams.UTM_CONTENT.actual to utmParam.utmContent
        )

        FirebaseLogger.logEvent(
            "campaign_details",
            "session_id" to sessionId,
            "user_id" to userID,
            UTMParams.UTM_CAMPAIGN.actual to utmParam.utmCampaign,
            UTMParams.UTM_SOURCE.actual to utmParam.utmSource,
            UTMParams.UTM_MEDIUM.actual to utmParam.utmMedium,
            UTMParams.UTM_TERM.actual to utmParam.utmTerm,
            UTMParams.UTM_CONTENT.actual to utmParam.utmContent
        )
    }

    companion object {
        val SPACE = "%20" to " "
        var sharedInstance = KmmDeepLinkManager()
    }

    /**
     * Returns null for a null or empty string, or when the URI has no query parameters. Otherwise,
     * each UTM key missing from the query becomes an empty string rather than null.
     */
    fun extractUtmParameters(uriString: String?): KmmUtmParametersModel? {
        ILogger.i("KmmDeepLinkManager", "extractUtmParameters deeplink -> $uriString")
        if (uriString.isNullOrEmpty()) return null
        val parsedUri = Uri.fromString(uriString = uriString)
        val queryParameters = extractQueryParameters(parsedUri)
        if (queryParameters.isEmpty()) return null

        return KmmUtmParametersModel(
            utmCampaign = queryParameters[UTMParams.UTM_CAMPAIGN.actual] ?: "",
            utmSource = queryParameters[UTMParams.UTM_SOURCE.actual] ?: "",
            utmMedium = queryParameters[UTMParams.UTM_MEDIUM.actual] ?: "",
            utmTerm = queryParameters[UTMParams.UTM_TERM.actual] ?: "",
            utmContent = queryParameters[UTMParams.UTM_CONTENT.actual] ?: "",
        )
    }

    /**
     * Holds the result of the last parseDeepLink until handleDeepLink or resetDeepLink clears it.
     * Null means nothing is pending.
     */
    internal var deepLink: KmmDeepLinkType? = null

    /**
     * The link is cleared even when onHandle is null, so each stored link is handed out at most
     * once.
     */
    fun handleDeepLink(onHandle: ((KmmDeepLinkType?) -> Unit)?){
        onHandle?.invoke(deepLink)
        resetDeepLink()
    }

    /**
     * Reports whether the pending link is one of the mock-address kinds, and leaves it in place.
     */
    fun isMockAddressDeepLinkLoaded(): Boolean {
        return if (deepLink == null)
            false
        else
            deepLink?.isMockAddressLink() == true
    }

    /**
     * A null or empty string returns at once: no event is logged, no callback runs, and the host
     * is not notified.
     */
    fun parseDeepLink(uriString: String?, onParse: ((Boolean) -> Unit)? = null) {
        ILogger.i("KmmDeepLinkManager", " deeplink -> $uriString")
        if (uriString.isNullOrEmpty()) return

        // The UTM logging runs on backgroundDispatcher and is not awaited, so parsing and
        // notifying the host go ahead without waiting for the session retries.
        MainScope().launch(backgroundDispatcher) {
            sendUtmParametersEventIfNeeded(uriString = uriString)
        }

        val parsedUri = Uri.fromString(uriString = uriString)
        deepLink = parseLink(uri = parsedUri)

        // parseLink always returns a value, so whenever this line is reached the callback receives
        // true, even for None.
        onParse?.invoke(deepLink != null)
        // Tells the host a link is stored. The stored value itself is retrieved through
        // handleDeepLink.
        KmmCommunication.`interface`?.postDeepLink()
    }

    internal fun resetDeepLink(){
        deepLink = null
    }
}
