/*
 * Turns incoming links into a DeepLinkModel that the rest of the app reads from the shared
 * instance's deepLink property. Public parseDeepLink overloads take an Intent or a string, and
 * getDeepLink normalises the path by scheme or host. findDeepLink then picks a DeepLinkTypeEnum
 * from the first path segment and the query parameters. Links on the Adjust host are first
 * resolved through the Adjust SDK and rewritten into the custom scheme before the same parsing
 * runs. Some branches also write to OrderPreferencesSingleton, FirebaseUtilities and local
 * databases while parsing, so parsing is not free of side effects.
 */
package gr.dorvovik.box.boxCode.singletons

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.UnusedCouponsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DeepLinkModel
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.toUriOrNull
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.models.enums.DeepLinkTypeEnum
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.sanitisePhoneNumber
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkManager
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum

import java.lang.ref.WeakReference
import java.net.URL
import java.net.URLDecoder

import timber.log.Timber

/**
 * Deep link manager.
 */
class DeepLinkManager {

    /**
     * Properties
     */
    private val customURLScheme = "box"
    /**
     * Custom-link schemes are compared against this value and customURLScheme; either one routes
     * the URI to the custom-scheme branch of getDeepLink.
     */
    private val customURLScheme2 = "foodbox"
    /**
     * Universal links are recognised when StringUtils.contains matches the URI host against this
     * value; the scheme is not checked for them.
     */
    private val universalLinkHost = "box.gr"

    private val pathPrefix = "app"

    /**
     * Each value is compared with the first remaining path segment in findDeepLink. The comparison
     * is exact and case-sensitive, so "Shops" matches no branch and produces
     * DeepLinkTypeEnum.none().
     */
    enum class DeepLinkPathEnum(var value: String) {
        Shops("shops"),
        Promos("promos"),
        Coupons("coupons"),
        Contests("contests"),
        Orders("orders"),
        Filters("filters"),
        Cuisines("cuisines"),
        Tastes("tastes"),
        Web("web"),
        Referral("referral"),
        Rewards("rewards"),
        ScheduleOrder("scheduleOrder"),
        ClaimCoupon("claimCoupon"),
        BringFriend("bringAFriend"),
        Discover("discover"),
        TermsOfUse("termsOfUse"),
        UserDetails("userDetails"),
        Chain("chain"),
        CommunicationInfo("communicationInfo")
    }

    /**
     * The values are the exact, case-sensitive query parameter names that getQueryValue looks for.
     */
    enum class DeepLinkQueryParametersEnum(var value: String) {
        ProductID("productID"),
        OfferID("offerID"),
        CategoryID("categoryID"),
        Chain("chain"),
        Id("id"),
        Promo("promo"),
        OrderId("orderId"),
        ShowTrackingMap("showTrackingMap"),
        AllOffers("allOffers"),
        Offers("offers"),
        Boxakia("boxakia"),
        Dfy("dfy"),
        TopRated("topRated"),
        Exclusives("exclusives"),
        Rewards("rewards"),
        NewShops("newShops"),
        Url("url"),
        Code("code"),
        CouponCode("couponCode"),
        CouponCodes("couponCodes"),
        CouponType("couponType"),
        Type("type"),
        Segment("segment"),
        VerifiedMSISDN("verifiedMSISDN"),
        Synergy("synergy"),
        SourceApp("sourceApp"),
        FriendlyId("friendlyId"),
        Synergies("synergies"),
        Latitude("latitude"),
        Longitude("longitude")
    }

    /**
     * Holds the result of the most recent successful parse. It stays null until a parse reaches
     * findDeepLink and returns to null after resetDeepLink or when the companion reset swaps in a
     * new instance.
     */
    var deepLink: DeepLinkModel? = null
    var checkForDeepLinkAfterShopUpdate = false

    /**
     * Methods
     */
    fun resetDeepLink() {
        deepLink = null
    }

    /**
     * Decodes every name=value pair of the query into an insertion-ordered map, with later
     * duplicate names overwriting earlier ones. A pair without "=" makes indexOf return -1, so
     * substring throws; that exception is logged and the pair is skipped. An absent query gives an
     * empty map.
     */
    fun splitQuery(url: Uri): Map<String, String> {
        val query: MutableMap<String, String> = LinkedHashMap()
        val pairs = url.query?.split("&".toRegex())?.toTypedArray()
        pairs?.forEach { pair ->
            try {
                val idx = pair.indexOf("=")
                // Only the first "=" splits the pair, so in a=b=c the name is a and the value is
                // b=c.
                query[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return query
    }

    private fun getLastPathValue(uri: Uri): String? {
        return uri.lastPathSegment
    }

    /**
     * Returns the value only when the URI's query names contain the parameter name exactly; the
     * lookup does not try other spellings or cases of the name.
     */
    private fun getQueryValue(uri: Uri, queryItems: Set<String>, enumType: DeepLinkQueryParametersEnum): String? {
        val queryItem = queryItems.firstOrNull { item -> item == enumType.value }
        return uri.getQueryParameter(queryItem ?: "")
    }

    /**
     * Normalises the path segments before matching. A URI with no scheme or host, or one that is
     * neither a custom-scheme link nor a universal link, returns without touching deepLink, so any
     * earlier value stays in place.
     */
    private fun getDeepLink(uri: Uri) {
        Timber.d("Parsing Deep Link: %s", uri.path ?: "")

        val scheme = uri.scheme ?: return
        val host = uri.host ?: return
        val queryItems = uri.queryParameterNames
        // The segments are copied into an ArrayList because the leading segments are removed in
        // place below.
        val pathComponents = ArrayList(uri.pathSegments ?: return)

        // A) Custom Scheme
        if (StringUtils.areEqual(scheme, customURLScheme) || StringUtils.areEqual(scheme, customURLScheme2)) {
            // The "/" segment is removed only when at least one more segment follows it, so the
            // action segment is never removed as well.
            if (pathComponents.size > 1 && pathComponents[0] == "/") {
                pathComponents.removeAt(0)
            }
            findDeepLink(pathComponents, queryItems, uri)
        }
        // B) Universal Link
        else if (StringUtils.contains(host, universalLinkHost)) {
            if (pathComponents.size > 2 && pathComponents[0] == "/" && pathComponents[1] == pathPrefix) {
                pathComponents.removeAt(0)
                pathComponents.removeAt(0)
            }
            if (pathComponents.size > 1 && pathComponents[0] == pathPrefix) {
                pathComponents.removeAt(0)
            }
            findDeepLink(pathComponents, queryItems, uri)
        }
    }

    /**
     * Picks exactly one link type from the action, which is the first segment, or an empty string
     * when there are no segments. Later assignments overwrite earlier ones, and any action that
     * matches no branch ends as DeepLinkTypeEnum.none().
     */
    private fun findDeepLink(pathComponents: List<String>, queryItems: Set<String>, uri: Uri) {

        var deeplinkTypeEnum: DeepLinkTypeEnum = DeepLinkTypeEnum.none()

        val action = pathComponents.firstOrNull() ?: ""
        // Update source app
        getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.SourceApp)?.let {
            val params = Bundle()
            params.putString("sourceApp", it)
            params.putString("action", action)
            FirebaseUtilities.logEventWithParams("user_from_source_app", params)
            OrderPreferencesSingleton.sharedInstance.sourceApp = it
        }

        if (action == DeepLinkPathEnum.Shops.value) {

            val shopSegment = if (pathComponents.size > 1) pathComponents[1] else null

            // Matched shops
            if (getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Type) == "matched") {
                deeplinkTypeEnum = DeepLinkTypeEnum.matchedShops()
            } else { // All shops
                if (shopSegment == null) {
                    deeplinkTypeEnum = DeepLinkTypeEnum.allShops()
                } else { // Shop view
                    val chain = getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Chain)
                    val categoryId = getQueryValue(
                        uri,
                        queryItems,
                        DeepLinkQueryParametersEnum.CategoryID
                    )
                    var productId = getQueryValue(
                        uri,
                        queryItems,
                        DeepLinkQueryParametersEnum.ProductID
                    )
                    var offerId = getQueryValue(
                        uri,
                        queryItems,
                        DeepLinkQueryParametersEnum.OfferID
                    )
                    var shopId = shopSegment
                    val segmentId =
                        getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Segment)
                    val verifiedMSISDN = sanitisePhoneNumber(
                        getQueryValue(
                            uri,
                            queryItems,
                            DeepLinkQueryParametersEnum.VerifiedMSISDN
                        )
                    )
                    // Values from synergy and synergies are merged by
                    // KmmDeepLinkManager.parseItems; the same merge is applied to couponCode and
                    // couponCodes below.
                    val synergies = KmmDeepLinkManager.sharedInstance.parseItems(
                        getQueryValue(
                            uri,
                            queryItems,
                            DeepLinkQueryParametersEnum.Synergy
                        ),
                        getQueryValue(
                            uri,
                            queryItems,
                            DeepLinkQueryParametersEnum.Synergies
                        )
                    )?.toArrayList()
                    val couponCode =
                        getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.CouponCode)
                    val couponCodes =
                        getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.CouponCodes)
                    // A coordinate that is missing or not numeric becomes null rather than failing
                    // the parse.
                    val latitude = getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Latitude)?.toDoubleOrNull()
                    val longitude = getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Longitude)?.toDoubleOrNull()
                    val couponCodesList = KmmDeepLinkManager.sharedInstance.parseItems(
                        couponCode,
                        couponCodes
                    )?.toArrayList()

                    // This is assigned even when no synergy parameters are present, so a shop link
                    // without them replaces any earlier synergies, with null when parseItems
                    // returns null.
                    OrderPreferencesSingleton.sharedInstance.synergies = synergies

                    // Only one of product and offer is passed on, and productId takes precedence:
                    // ?productID=5&offerID=9 keeps product 5 and drops the offer.
                    if (productId != null) {
                        offerId = null
                    } else {
                        if (offerId != null)
                            productId = null
                    }

                    deeplinkTypeEnum = DeepLinkTypeEnum.shop(
                        shopId,
                        chain,
                        productId,
                        offerId,
                        categoryId,
                        segmentId,
                        verifiedMSISDN,
                        synergies,
                        couponCodesList,
                        latitude,
                        longitude
                    )

                }
            }
        } else if (action == DeepLinkPathEnum.Chain.value) {
            // A missing second segment becomes an empty chain name through getOrEmpty.
            val chain = pathComponents.getOrNull(1)
            deeplinkTypeEnum = DeepLinkTypeEnum.Chain(chain.getOrEmpty())
        } else if (action == DeepLinkPathEnum.TermsOfUse.value) {
            deeplinkTypeEnum = DeepLinkTypeEnum.termsOfUse()
        } else if (action == DeepLinkPathEnum.Promos.value) {
            // When both id and promo are present, the promo slug assigned next overwrites the
            // promo id.
            getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Id)?.let {
                deeplinkTypeEnum = DeepLinkTypeEnum.promo(it)
            }
            getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Promo)?.let {
                deeplinkTypeEnum = DeepLinkTypeEnum.promoSlug(it)
            }
        } else if (action == DeepLinkPathEnum.Coupons.value) {
            // The last path segment is used, so for coupons with no further segment the value is
            // "coupons" itself.
            getLastPathValue(uri)?.let {
                deeplinkTypeEnum = DeepLinkTypeEnum.coupons(it)
            }
        } else if (action == DeepLinkPathEnum.Contests.value) {
            getLastPathValue(uri)?.let {
                deeplinkTypeEnum = DeepLinkTypeEnum.contest(it)
            }
        } else if (action == DeepLinkPathEnum.Orders.value) {
            // friendlyId is preferred over orderId; when neither is present the link opens
            // previous orders instead of a single order's status.
            val orderId =
                getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.FriendlyId)
                    ?: getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.OrderId)
            deeplinkTypeEnum = if (orderId != null) DeepLinkTypeEnum.orderStatus(orderId)
                else DeepLinkTypeEnum.previousOrders()
        } else if (action == DeepLinkPathEnum.Filters.value) {
            val filters = FiltersModel()
            // Every query value is treated as a quick-filter slug or id, whatever its parameter
            // name: ?a=vegan&b=7 looks up ["vegan", "7"].
            val quickFiltersIds = splitQuery(uri)?.map { entry -> entry.value } ?: listOf()
            val quickFilters = QuickFiltersDatabase.getBySlugOrIdList(quickFiltersIds)
            filters.selectedQuickFilters.addAll(quickFilters)
            deeplinkTypeEnum = DeepLinkTypeEnum.filter(filters)
        } else if (action == DeepLinkPathEnum.Cuisines.value) {
            val id = getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Id)
            val cuisine = CuisinesDatabase.getCuisine(id ?: "")
            // A missing id or an unknown cuisine leaves the type as none.
            if (id != null && cuisine != null) {
                val filters = FiltersModel()
                filters.selectedMajorCuisines = arrayListOf(cuisine)
                deeplinkTypeEnum = DeepLinkTypeEnum.filter(filters)
            }
        } else if (action == DeepLinkPathEnum.Web.value) {
            getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Url)?.let { url ->
                try {
                    // An invalid url value makes the URL constructor throw; the exception is
                    // logged and the type stays none.
                    deeplinkTypeEnum = DeepLinkTypeEnum.webLink(URL(url))
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } else if (action == DeepLinkPathEnum.Referral.value) {
            // Without a couponCode the method returns early, so deepLink keeps its previous value.
            // With a code, the code is logged, stored as a referral coupon, and deepLink becomes
            // none.
            val code = getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.CouponCode) ?: return
            FirebaseUtilities.logEvent("referral_deeplink", Pair("code", code))
            UnusedCouponsDatabase.save(code, KmmCouponTypeEnum.REFERRAL.value)
        } else if (action == DeepLinkPathEnum.Rewards.value) {
            val type = getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Type)
            // Only the exact value "MB" selects the MB rewards screen; any other type, or none at
            // all, gives the general rewards screen.
            deeplinkTypeEnum = if (type != null && type == "MB") {
                DeepLinkTypeEnum.rewardsMB()
            } else {
                DeepLinkTypeEnum.rewards()
            }
        } else if (action == DeepLinkPathEnum.ScheduleOrder.value) {
            deeplinkTypeEnum = DeepLinkTypeEnum.scheduleOrder()
        } else if (action == DeepLinkPathEnum.ClaimCoupon.value) {
            deeplinkTypeEnum = DeepLinkTypeEnum.claimCoupon()
        } else if (action == DeepLinkPathEnum.BringFriend.value) {
            deeplinkTypeEnum = DeepLinkTypeEnum.bringFriend()
        } else if (action == DeepLinkPathEnum.UserDetails.value) {
            deeplinkTypeEnum = DeepLinkTypeEnum.userDetails()
        } else if (action == DeepLinkPathEnum.CommunicationInfo.value) {
            deeplinkTypeEnum = DeepLinkTypeEnum.communicationInfo()
        } else if (action == DeepLinkPathEnum.Discover.value) {
            // The vertical defaults to FOOD and is replaced only when the second segment maps to a
            // business type through MajorCuisineModel.getCuisineType.
            var vertical = KmmBusinessTypeEnum.FOOD
            if (pathComponents.isNotEmpty()) {
                pathComponents.getOrNull(1)?.let {
                    MajorCuisineModel.getCuisineType(it.getOrEmpty())?.let { businessType ->
                        vertical = businessType
                    }
                }

            }
            deeplinkTypeEnum = DeepLinkTypeEnum.discover(vertical)
        } else if (action.isEmpty()) {

            // Check if matches for a promo slug.
            getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.Promo)?.let {
                deeplinkTypeEnum = DeepLinkTypeEnum.promoSlug(it)
            }

            val couponCode = getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.CouponCode)
            val couponType = getQueryValue(uri, queryItems, DeepLinkQueryParametersEnum.CouponType)
            // A coupon code, when present and not empty, overwrites any promo slug set just above.
            // An unrecognised couponType is passed on as whatever getCouponType returns.
            if (couponCode != null && couponCode.isNotEmpty()) {
                var kmmCouponType: KmmCouponTypeEnum? = null
                if (couponType != null) {
                    kmmCouponType = KmmCouponTypeEnum.getCouponType(couponType)
                }
                deeplinkTypeEnum = DeepLinkTypeEnum.CouponFromWhatsUp(couponCode, kmmCouponType)
            }

        }

        // This always replaces the stored link, including with none, except on the referral early
        // return above.
        deepLink = DeepLinkModel(deeplinkTypeEnum)
    }

    /**
     * A null link returns without calling completionBlock. Otherwise the closure is handed to
     * runOnIOThread, the link is parsed on the calling thread, and completionBlock always receives
     * true, even when nothing matched.
     */
    private fun handleDeepLink(link: Uri?, completionBlock: (Boolean) -> Unit) {
        if (link == null) return
        runOnIOThread(DeepLinkManagerHandleDeepLinkClosure(link))
        getDeepLink(link)
        completionBlock(true)
    }

    /**
     * Returns silently, without calling completionBlock, when either the URI or the context is
     * null. Otherwise the Adjust SDK resolves the link and the result is handed to completionBlock
     * inside Adjust's callback.
     */
    private fun handleAdjustDynamicLink(uri: Uri?, context: Context?, completionBlock: (Uri?) -> Unit) {
        if (uri == null) return
        if (context == null) return
        val deepLinkUrl = context.resources.getString(R.string.adjust_deep_link_url)
        Adjust.processAndResolveDeeplink(AdjustDeeplink(uri), context) { resolvedLink ->
            var resolvedUri: Uri? = null
            try {
                // The https prefix with the host from the adjust_deep_link_url resource is
                // replaced by "foodbox:/", so the resolved link's path is parsed under the custom
                // scheme. A parse failure leaves the result null, and handleDeepLink then ignores
                // it.
                resolvedUri = Uri.parse(resolvedLink.orEmpty().replace("https://$deepLinkUrl", "foodbox:/"))
            } catch (e: Exception) {
            }
            completionBlock(resolvedUri)
        }
    }

    /**
     * Public Methods
     */
    fun parseDeepLink(intent: Intent, completionBlock: (Boolean) -> Unit) {
        // A missing intent data URI, or any exception thrown while parsing, reports false. A URI
        // that is present reports true even if it matched no link type.
        try {
            intent.data?.let { uri ->
                getDeepLink(uri)
                completionBlock(true)
            } ?: run {
                completionBlock(false)
            }
        } catch (e: Exception) {
            completionBlock(false)
        }

    }

    /**
     * The closure given to runOnIOThread receives the raw string, or an empty string when the
     * input is null. Parsing itself runs synchronously, and true is reported whenever the string
     * converts to a Uri.
     */
    fun parseDeepLink(uriString: String?, completionBlock: (Boolean) -> Unit) {
        val uri = uriString.toUriOrNull()
        runOnIOThread(DeepLinkManagerParseDeepLinkClosure(uriString.getOrEmpty()))
        if (uri != null) {
            getDeepLink(uri)
            completionBlock(true)
        } else {
            completionBlock(false)
        }
    }

    /**
     * completionBlock is never called when the context has been collected, the intent has no data,
     * or the data has no host. Only links whose host equals the adjust_deep_link_url resource go
     * through Adjust resolution first.
     */
    fun parseDeepLink(intent: Intent, contextWeak: WeakReference<Context>, completionBlock: (Boolean) -> Unit) {
        val context = contextWeak.get() ?: return
        intent.data?.let {
            it.host?.let { host ->
                if (host == context.resources.getString(R.string.adjust_deep_link_url)) {
                    handleAdjustDynamicLink(intent.data, context) { uri ->
                        handleDeepLink(uri, completionBlock)
                    }
                } else {
                    handleDeepLink(intent.data, completionBlock)
                }
            }
        }
    }

    /**
     * getSharedInstance is annotated with JvmName, so Java callers see it as sharedInstanceOf.
     * reset swaps in a fresh manager, which discards deepLink and checkForDeepLinkAfterShopUpdate
     * for code that reads sharedInstance afterwards.
     */
    companion object {
        // called as DeepLinkManager.getSharedInstance()
        @JvmName("sharedInstanceOf")
        fun getSharedInstance(): DeepLinkManager = sharedInstance

        var sharedInstance = DeepLinkManager()

        fun reset() {
            sharedInstance = DeepLinkManager()
        }

        /**
         * With the custom scheme, this link parses as the shops action without a shop segment,
         * which gives DeepLinkTypeEnum.allShops().
         */
        const val defaultShowShopsAction = "box://app/shops"
    }
}
