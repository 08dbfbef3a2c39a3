/*
 * Turns incoming link strings into KmmDeepLinkType navigation targets and holds the latest result
 * until a caller consumes it. parseDeepLink starts a background UTM analytics task, parses the
 * string into a Uri and sends it through parseLink. parseLink branches on host and first path
 * segment, and hands account and delivery paths to their own helpers. The result is stored in a
 * single pending field, and the platform is told through KmmCommunication. The platform then calls
 * handleDeepLink, which passes the stored value to a callback and clears it, so each parsed link
 * is delivered once.
 */
package gr.valdato.kmmsharedmodule.logic.deepLinksManagement

import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromStringOrNull
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.utils.extractPathSegments
import gr.valdato.kmmsharedmodule.utils.extractQueryParameters
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KmmDeepLinkManager {

    companion object {
        /**
         * Pairs the percent-encoded form of a space with the literal space character.
         */
        val SPACE = Pair("%20", " ")
        /**
         * Callers that share this instance also share its one pending deepLink, so a parse through
         * it replaces any link not yet handled.
         */
        val sharedInstance = KmmDeepLinkManager()
    }

    //region Fields
    private var deepLink: KmmDeepLinkType? = null
    //endregion

    //region Helpers
    private fun handleAccountLinks(pathValues: MutableList<String>): KmmDeepLinkType {
        return when (pathValues.getOrNull(1)) {
            DeepLinkPathValues.COOKIES.actual ->
                KmmDeepLinkType.OpenTrackers

            DeepLinkPathValues.PRIVACY.actual ->
                KmmDeepLinkType.OpenPrivacyPolicy

            DeepLinkPathValues.REFERRAL.actual ->
                KmmDeepLinkType.OpenBAF

            DeepLinkPathValues.HISTORY.actual ->
                KmmDeepLinkType.OpenOrdersHistory

            DeepLinkPathValues.TERMS.actual ->
                KmmDeepLinkType.OpenTerms

            DeepLinkPathValues.FAQS.actual ->
                KmmDeepLinkType.OpenFaqs

            DeepLinkPathValues.PERSONAL_DATA.actual ->
                when (pathValues.getOrNull(2)) {
                    DeepLinkPathValues.COOKIES.actual -> KmmDeepLinkType.OpenTrackers
                    DeepLinkPathValues.POLICY.actual -> KmmDeepLinkType.OpenPrivacyPolicy
                    DeepLinkPathValues.PERSONALISATION.actual -> KmmDeepLinkType.OpenPersonalisation
                    else -> KmmDeepLinkType.None
                }

            else -> KmmDeepLinkType.None
        }
    }

    /**
     * Resolves /delivery paths in three steps: first by segment count, then by regexes matched
     * against the full URI string. The regexes are tried top to bottom and the first match wins,
     * so the specific kouzines, psonia and estiatoria patterns must stay above the generic
     * delivery/(.+)/(.+) ones, which would also match their URIs.
     */
    private fun handleDeliveryLinks(
        uri: Uri,
        pathValues: MutableList<String>,
        queryParameters: Map<String, String>
    ): KmmDeepLinkType {
        // A bare /delivery path has only the root segment and opens Home.
        if (pathValues.size == 1) {
            return KmmDeepLinkType.Home
        }
        // The second segment is read as the location key by every branch below that needs one.
        val kouzinesID = pathValues.getOrNull(1)
        // Exactly two segments with a non-empty second one, as in /delivery/athens, only sets the
        // location; for /delivery/athens this gives UpdateTheLocationWithMock("athens").
        if (pathValues.size == 2 && kouzinesID.isNotNullOrEmpty()) {
            return KmmDeepLinkType.UpdateTheLocationWithMock(kouzinesID.orEmpty())
        }
        val uriString = uri.uriString
        return when {
            "delivery/(.+)/kouzines/(.+)$".toRegex().containsMatchIn(uriString) -> {
                val chainID = pathValues.getOrNull(3)
                return if (!kouzinesID.isNotNullOrEmpty() || !chainID.isNotNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenDiscoverWithMockAddress(
                        vertical = KmmBusinessTypeEnum.FOOD,
                        locationKey = kouzinesID.orEmpty(),
                        cuisineKey = chainID
                    )
                }
            }
            "delivery/(.+)/psonia/(.+)$".toRegex().containsMatchIn(uriString) -> {
                val chainID = pathValues.getOrNull(3)
                return if (!kouzinesID.isNotNullOrEmpty() || !chainID.isNotNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenDiscoverWithMockAddress(
                        vertical = KmmBusinessTypeEnum.GROCERIES,
                        locationKey = kouzinesID.orEmpty(),
                        cuisineKey = chainID
                    )
                }
            }
            "delivery/(.+)/estiatoria/?([?#].*)?$".toRegex().containsMatchIn(uriString) -> {
                return if (!kouzinesID.isNotNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenDiscoverWithMockAddress(
                        vertical = KmmBusinessTypeEnum.FOOD,
                        locationKey = kouzinesID.orEmpty(),
                        cuisineKey = null
                    )
                }
            }
            "delivery/(.+)/psonia/?([?#].*)?$".toRegex().containsMatchIn(uriString) -> {
                return if (!kouzinesID.isNotNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenDiscoverWithMockAddress(
                        vertical = KmmBusinessTypeEnum.GROCERIES,
                        locationKey = kouzinesID.orEmpty(),
                        cuisineKey = null
                    )
                }
            }
            "delivery/kouzines/(.+)$".toRegex().containsMatchIn(uriString) -> {
                val shop = pathValues.getOrNull(2)
                return if (!shop.isNotNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenDiscoverWithFilters(
                        vertical = KmmBusinessTypeEnum.FOOD,
                        cuisineKey = shop.orEmpty(),
                        filterIdsOrSlugs = mutableListOf(),
                        brandName = null
                    )
                }
            }
            "delivery/psonia/(.+)$".toRegex().containsMatchIn(uriString) -> {
                val shop = pathValues.getOrNull(2)
                return if (!shop.isNotNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenDiscoverWithFilters(
                        vertical = KmmBusinessTypeEnum.GROCERIES,
                        cuisineKey = shop.orEmpty(),
                        filterIdsOrSlugs = mutableListOf(),
                        brandName = null
                    )
                }
            }
            "delivery/(.+)/(.+)?(categoryId|offerId|productId)=".toRegex()
                .containsMatchIn(uriString) -> {
                val shop = pathValues.getOrNull(2)
                val categoryID =
                    queryParameters[DeepLinkQueryEnum.CATEGORY_ID.actual]
                val productID =
                    queryParameters[DeepLinkQueryEnum.PRODUCT_ID.actual]
                val offerID =
                    queryParameters[DeepLinkQueryEnum.OFFER_ID.actual]
                return if (!kouzinesID.isNotNullOrEmpty() || !shop.isNotNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenShopWithMockAddress(
                        locationKey = kouzinesID.orEmpty(),
                        vanityUrl = shop.orEmpty(),
                        categoryId = categoryID,
                        offerId = offerID,
                        productId = productID
                    )
                }
            }
            "delivery/(.+)/(.+)$".toRegex().containsMatchIn(uriString) -> {
                val shop = pathValues.getOrNull(2)
                return if (!kouzinesID.isNotNullOrEmpty() || !shop.isNotNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenShopWithMockAddress(
                        locationKey = kouzinesID.orEmpty(),
                        vanityUrl = shop.orEmpty()
                    )
                }
            }
            else -> KmmDeepLinkType.None
        }
    }

    /**
     * Only the two listed hosts are parsed as app links, and the comparison is exact, so any other
     * host, a subdomain included, opens the whole URI in a web view.
     */
    private fun parseLink(uri: Uri): KmmDeepLinkType {
        val pathValues = uri.extractPathSegments()

        if (uri.host != "stage.delivery-app.example" && uri.host != "delivery-app.example") {
            return KmmDeepLinkType.OpenWebView(uri.uriString)
        }

        // An app link with no path segments, such as the bare site root, opens Home.
        val root = pathValues.firstOrNull() ?: return KmmDeepLinkType.Home

        val queryParameters = uri.extractQueryParameters()

        return when (root) {
            // Both home and promos become OpenPromoBanner only when a non-empty promo query value
            // is present; otherwise they open Home.
            DeepLinkPathValues.HOME.actual, DeepLinkPathValues.PROMOS.actual -> {
                val promo = queryParameters[DeepLinkQueryEnum.PROMO.actual]
                if (promo.isNullOrEmpty()) {
                    KmmDeepLinkType.Home
                } else {
                    KmmDeepLinkType.OpenPromoBanner(promo)
                }
            }

            DeepLinkPathValues.CONTESTS.actual -> {
                val contestID = pathValues.getOrNull(1)
                if (contestID.isNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenContest(contestID)
                }
            }

            // These legal and help pages may arrive without the account prefix; inserting it at
            // index 0 turns /terms into [account, terms] so handleAccountLinks finds the page at
            // index 1. This changes the list in place.
            DeepLinkPathValues.TERMS.actual,
            DeepLinkPathValues.FAQS.actual,
            DeepLinkPathValues.COOKIES.actual,
            DeepLinkPathValues.PRIVACY.actual -> {
                pathValues.add(0, DeepLinkPathValues.ACCOUNT.actual)
                handleAccountLinks(pathValues)
            }

            // Needs both /checkout/order-status and a non-empty friendlyId query value; for
            // example /checkout/order-status?friendlyId=ABC gives OpenOrderStatus("ABC"), and
            // anything else gives None.
            DeepLinkPathValues.CHECKOUT.actual -> {
                val orderStatus = pathValues.getOrNull(1)
                val friendlyID = queryParameters[DeepLinkQueryEnum.FRIENDLY_ID.actual]
                if (orderStatus != DeepLinkPathValues.ORDER_STATUS.actual ||
                    !friendlyID.isNotNullOrEmpty()
                ) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenOrderStatus(friendlyID.orEmpty())
                }
            }

            DeepLinkPathValues.REWARDS.actual -> {
                // Any second segment other than gb or coupons, including none at all, opens the
                // POINTS tab.
                when (pathValues.getOrNull(1)) {
                    DeepLinkPathValues.GB.actual -> KmmDeepLinkType.OpenRewards(KmmDeepLinkType.OpenRewards.TAB.GB)
                    DeepLinkPathValues.COUPONS.actual -> KmmDeepLinkType.OpenRewards(KmmDeepLinkType.OpenRewards.TAB.COUPONS)
                    else -> KmmDeepLinkType.OpenRewards(KmmDeepLinkType.OpenRewards.TAB.POINTS)
                }
            }

            DeepLinkPathValues.ACCOUNT.actual -> {
                handleAccountLinks(pathValues)
            }

            DeepLinkPathValues.SHOPS.actual -> {
                // A missing shop ID ends the whole parse with None; otherwise the third segment
                // picks the REVIEWS or DETAILS tab, and MENU is the default.
                val shopID = pathValues.getOrNull(1) ?: return KmmDeepLinkType.None
                when (pathValues.getOrNull(2)) {
                    DeepLinkPathValues.REVIEWS.actual -> KmmDeepLinkType.OpenShop(
                        shopID,
                        KmmDeepLinkType.OpenShop.TAB.REVIEWS
                    )
                    DeepLinkPathValues.DETAILS.actual -> KmmDeepLinkType.OpenShop(
                        shopID,
                        KmmDeepLinkType.OpenShop.TAB.DETAILS
                    )
                    else -> KmmDeepLinkType.OpenShop(shopID, KmmDeepLinkType.OpenShop.TAB.MENU)
                }
            }

            // Accepts only /chains/closest-shop/<key> with a non-empty key, which becomes the
            // OpenChain argument.
            DeepLinkPathValues.CHAINS.actual -> {
                if (pathValues.getOrNull(1) != DeepLinkPathValues.CLOSEST_SHOP.actual ||
                    !pathValues.getOrNull(2).isNotNullOrEmpty()
                ) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenChain(pathValues.getOrNull(2).orEmpty())
                }
            }

            // vertical is required. cuisine, filters and brand are optional, and empty values are
            // screened through getIf. filters is split on commas, so filters=a,b becomes [a, b],
            // and a null result turns into an empty list.
            DeepLinkPathValues.DISCOVER.actual -> {
                val vertical = queryParameters[DeepLinkQueryEnum.VERTICAL.actual]
                if (vertical.isNullOrEmpty()) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenDiscoverWithFilters(
                        vertical = KmmBusinessTypeEnum.getType(vertical),
                        cuisineKey = queryParameters[DeepLinkQueryEnum.CUISINE.actual].getIf {
                            !it.isNullOrEmpty()
                        },
                        filterIdsOrSlugs = queryParameters[DeepLinkQueryEnum.FILTERS.actual].getIf {
                            !it.isNullOrEmpty()
                        }?.split(",").orEmpty().toMutableList(),
                        brandName = queryParameters[DeepLinkQueryEnum.BRAND.actual].getIf {
                            !it.isNullOrEmpty()
                        }
                    )
                }
            }

            // Same rule as chains, but the expected shape is /delivery-chains/menu/<key>.
            DeepLinkPathValues.DELIVERY_CHAINS.actual -> {
                if (pathValues.getOrNull(1) != DeepLinkPathValues.MENU.actual ||
                    !pathValues.getOrNull(2).isNotNullOrEmpty()
                ) {
                    KmmDeepLinkType.None
                } else {
                    KmmDeepLinkType.OpenChain(pathValues.getOrNull(2).orEmpty())
                }
            }

            DeepLinkPathValues.DELIVERY.actual -> {
                handleDeliveryLinks(uri, pathValues, queryParameters)
            }

            else -> {
                KmmDeepLinkType.None
            }
        }

    }
    //endregion

    //region Internal methods
    internal fun resetDeepLink() {
        deepLink = null
    }
    //endregion

    //region Public methods
    fun isMockAddressDeepLinkLoaded(): Boolean {
        // Returns false both when no link is pending and when the pending link's isMockAddressLink
        // is false or null.
        return deepLink?.isMockAddressLink == true
    }

    /**
     * A null or empty string returns before anything happens, so no analytics run, the stored link
     * is kept and onParse is not called.
     */
    fun parseDeepLink(uriString: String?, onParse: ((Boolean) -> Unit)? = null) {

        ILogger.i("KmmDeepLinkManager", " deeplink -> $uriString")

        if (uriString.isNullOrEmpty()) {
            return
        }

        // The UTM task runs on its own coroutine and is not awaited, so it continues even when the
        // string then fails to parse as a Uri below.
        MainScope().launch(backgroundDispatcher) {
            sendUtmParametersEventIfNeeded(uriString = uriString)
        }

        // An unparsable string returns here with the earlier link still stored and without calling
        // onParse or notifying the platform.
        val uri = Uri.fromStringOrNull(uriString) ?: return

        // parseLink returns a non-null type, so once this point is reached onParse always receives
        // true, even when the result is None.
        val deepLink = parseLink(uri)

        this.deepLink = deepLink
        onParse?.invoke(deepLink != null)
        // The notification comes after the field is assigned, so a handler that calls
        // handleDeepLink from it receives the new link.
        KmmCommunication.`interface`?.postDeepLink()
    }

    /**
     * Puts a non-empty primaryItem first, then the comma-separated items with empty pieces
     * dropped; for example ("a", "b,,c") gives [a, b, c], while (null, "") or ("", null) gives
     * null instead of an empty list.
     */
    fun parseItems(primaryItem: String?, concatenatedItems: String?): MutableList<String>? {
        val items = mutableListOf<String>()

        primaryItem?.let { if (it.isNotEmpty()) items.add(it) }

        items.addAll((concatenatedItems ?: "").split(",").filter { it.isNotEmpty() })

        return items.ifEmpty { null }?.toMutableList()
    }

    /**
     * Gives the pending link, which may be null, to the callback and then clears it, so a second
     * call without a new parse passes null.
     */
    fun handleDeepLink(onHandle: ((KmmDeepLinkType?) -> Unit)?) {
        onHandle?.invoke(deepLink)
        this.resetDeepLink()
    }

    /**
     * Extracts UTM parameters from a given URI string.
     *
     * This function parses the provided `uriString` and extracts the UTM parameters from the query string of the URI.
     * If the `uriString` is null or empty, it returns null. If the URI is invalid or does not contain any query parameters,
     * it also returns null. Missing UTM parameters are returned as empty strings.
     *
     * The method uses the [Uri] class to extract query parameters from the URI and then maps them to a [KmmUtmParametersModel].
     *
     * @param uriString The URI string from which to extract the UTM parameters. Can be null or empty.
     * @return A [KmmUtmParametersModel] containing the extracted UTM parameters, or null if the URI is invalid or has no query parameters.
     */
    fun extractUtmParameters(uriString: String?) : KmmUtmParametersModel? {
        ILogger.i("KmmDeepLinkManager", "extractUtmParameters deeplink -> $uriString")
        // Return null if the URI string is null or empty
        uriString ?: return null
        if (uriString.isEmpty()) {
            return null
        }
        // Attempt to parse the URI from the provided string
        val uri = Uri.fromStringOrNull(uriString) ?: return null
        // Extract query parameters from the URI
        val queryParams = uri.extractQueryParameters()
        // If no query parameters are found, return null
        if (queryParams.isEmpty()) {
            return null
        }
        // Extract the specific UTM parameters from the query parameters and return them as a KmmUtmParametersModel
        return KmmUtmParametersModel(
            utmCampaign = queryParams[UTMParams.UTM_CAMPAIGN.actual] ?: "",
            utmSource = queryParams[UTMParams.UTM_SOURCE.actual] ?: "",
            utmMedium = queryParams[UTMParams.UTM_MEDIUM.actual] ?: "",
            utmTerm = queryParams[UTMParams.UTM_TERM.actual] ?: "",
            utmContent = queryParams[UTMParams.UTM_CONTENT.actual] ?: ""
        )
    }

    /**
     * Sends analytics event with UTM parameters if valid session and user IDs are available.
     * Retries while the session ID is missing, respecting the maximum attempt limit.
     *
     * @param maxAttempts Maximum number of retry attempts allowed.
     * @param attempt Current retry attempt count. Stops once `maxAttempts` is reached.
     * @param uriString The URI string containing the UTM parameters to be included in the analytics event.
     */
    suspend fun sendUtmParametersEventIfNeeded(maxAttempts: Int = 5, attempt: Int = 0, uriString: String?) {
        // Stop if maximum attempts are reached
        if (attempt >= maxAttempts) {
            ILogger.i("KmmDeepLinkManager: sendUtmParametersEventIfNeeded", "Max attempts reached ($maxAttempts). Stopping further retries.")
            return
        }

        // Both IDs come from firebaseCommunication; while that object is absent, the session ID
        // reads as null and the retry path is taken.
        val sessionID = KmmCommunication.firebaseCommunication?.firebaseSessionID

        // Retry if sessionID is not available
        if (sessionID == null) {
            delay(1000)
            ILogger.i("KmmDeepLinkManager: sendUtmParametersEventIfNeeded", "Attempt $attempt failed: sessionID is null. Retrying in 1 second (Attempt ${attempt + 1})")
            sendUtmParametersEventIfNeeded(maxAttempts = maxAttempts, attempt = attempt + 1, uriString = uriString)
            return
        }

        // Stop if userID is not available
        val userID = KmmCommunication.firebaseCommunication?.firebaseUserID ?: return

        // Fetch UTM parameters and log analytics
        val utmParams = extractUtmParameters(uriString) ?: return
        ILogger.i("KmmDeepLinkManager: sendUtmParametersEventIfNeeded", "Attempt $attempt succeeded: Logging UTM parameters -> $utmParams")
        FirebaseLogger.logEvent("utm_link_parameters",
            "session_id" to sessionID,
            "user_id" to userID,
            UTMParams.UTM_CAMPAIGN.actual to utmParams.utmCampaign,
            UTMParams.UTM_SOURCE.actual to utmParams.utmSource,
            UTMParams.UTM_MEDIUM.actual to utmParams.utmMedium,
            UTMParams.UTM_TERM.actual to utmParams.utmTerm,
            UTMParams.UTM_CONTENT.actual to utmParams.utmContent
        )

        // Same parameters, logged again as campaign_details
        FirebaseLogger.logEvent("campaign_details",
            "session_id" to sessionID,
            "user_id" to userID,
            UTMParams.UTM_CAMPAIGN.actual to utmParams.utmCampaign,
            UTMParams.UTM_SOURCE.actual to utmParams.utmSource,
            UTMParams.UTM_MEDIUM.actual to utmParams.utmMedium,
            UTMParams.UTM_TERM.actual to utmParams.utmTerm,
            UTMParams.UTM_CONTENT.actual to utmParams.utmContent
        )
    }
    //endregion

    //region Enums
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
     * Query keys read from the extracted query map; the three item IDs must also match the
     * alternation in the delivery item regex to be reached.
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
        CATEGORY_ID("categoryId"),
    }

    /**
     * Used both as the query keys read from the link and as the parameter names in the two logged
     * analytics events.
     */
    enum class UTMParams(val actual: String) {
        UTM_CAMPAIGN("utm_campaign"),
        UTM_SOURCE("utm_source"),
        UTM_MEDIUM("utm_medium"),
        UTM_TERM("utm_term"),
        UTM_CONTENT("utm_content"),
    }

    //endregion
}
