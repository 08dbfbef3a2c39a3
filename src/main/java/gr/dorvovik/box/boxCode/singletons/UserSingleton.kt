/*
 * Keeps the current user's session state in one lazily created instance: tokens, identity profile,
 * phone assets, coupons, segments, loyalty cards, event history and eligible groupings. Several
 * getters read secure shared preferences on first access and cache the result in a field, and the
 * matching setters write both the field and the stored key. Guest or logged-in mode is worked out
 * from the box token on every call, and the home-screen and GDPR decisions build on it. A coupon
 * update filters the list, rebuilds the synergy map, pushes synergy campaigns to the repository
 * and stamps a refresh time, then recomputes groupings only once segments have been set. reset
 * clears the stored credentials and swaps in a fresh instance.
 */
package gr.dorvovik.box.boxCode.singletons

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.GroupingsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.BringAFriend
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsInfo
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabledBasedOnCouponSynergiesAndSegments
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabledBasedOnTimeConditions
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetGDPRConsentResponse
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.models.enums.GDPRConsentBSDestinationEnum
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.JsonUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.TextUtilities
import gr.dorvovik.id.sdk.core.models.User
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.communication.models.KmmUserEvent
import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmCouponSynergyCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponsHelper
import gr.valdato.kmmsharedmodule.logic.gdpr.KmmGdprEventConsentHelper
import gr.valdato.kmmsharedmodule.utils.toArrayList
import gr.valdato.kmmsharedmodule.utils.toHashMap
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum

import org.joda.time.DateTime

/**
 * The private constructor means instances come only from the companion, so all callers share the
 * one held in instanceVar until reset replaces it.
 */
class UserSingleton private constructor() {
    /**
     * In-memory copy of the token stored under "kBoxToken"; null means not loaded yet or reset,
     * and getBoxToken fills it only when the stored value passes the header check.
     */
    private var boxToken: String? = null
    private var dorvovikIdToken: String? = null
    private var contactPhone: String? = null
    /**
     * Set only through setDorvovikIdResponseReceived; a logged-in user sees the home screen only
     * after this becomes true.
     */
    private var dorvovikIdResponseReceived: Boolean = false
    private var verifiedMSISDN: String? = null
    /**
     * Null until setUserAssetInfo is first called, which turns a null argument into an empty list,
     * so afterwards this is never null.
     */
    private var assetsInfo: ArrayList<KmmAssetsInfo>? = null
    private var selectedMsisdnForMBReward: String? = null
    private var gdprConsent: GetGDPRConsentResponse? = null
    private var dorvovikIdUserInfo: User? = null
    /**
     * The JvmName keeps this generated getter from clashing with the explicit
     * getAvailableCoupons() function, which would otherwise have the same JVM signature.
     */
    @get:JvmName("availableCouponsValue") // also read in property form by the callers
    var availableCoupons: List<KmmCouponModel> = listOf()
        private set
    /**
     * Keyed by coupon code and rebuilt on each updateAvailableCoupons call. It holds only coupons
     * whose synergy is not null or empty.
     */
    private var availableCouponsWithSynergies: HashMap<String, KmmCouponModel> = hashMapOf()
    private var hasCoupons: Boolean = false
    /**
     * Stays "el" until setUserPreferredLanguage is called; it is not persisted, so a new instance
     * starts from "el" again.
     */
    private var preferredLanguage: String = "el"

    /**
     * Same clash avoidance as availableCoupons: the getter is renamed so it can coexist with
     * getHasPayedUsingCard().
     */
    @get:JvmName("hasPayedUsingCardValue") // also read in property form by the callers
    var hasPayedUsingCard: Boolean = false
        private set
    @get:JvmName("hasOrdersValue") // also read in property form by the callers
    var hasOrders: Boolean = false
        private set
    var rewardsInfo: RewardsInfo? = null
    var referralCode: String? = null

    //SMLoyalty Program
    var loyaltyCards: ArrayList<KmmSMLoyaltyCard> = arrayListOf()
    private var loyaltyEventsAlreadyUsed: ArrayList<String> = arrayListOf()
    /**
     * Default two-entry list used until setSegments receives a non-empty list. getSegmentsFromUser
     * returns this same list object, so removeSegment and any caller edits change it in place.
     */
    private var segments = arrayListOf("new_user", "guest")
    var mainDorvovikAssetSegment: String? = null
    var bringAFriend: BringAFriend = BringAFriend()
    var lowProbabilityCoupon: KmmCouponModel? = null
    /**
     * Zero is the epoch, so shouldRefreshCoupons reports true until the first coupon update stamps
     * a real time.
     */
    private var lastUpdateTimestampForAvailableCoupons: Long = 0
    /**
     * Gates the grouping recompute at the end of updateAvailableCoupons, because grouping
     * eligibility depends on segments that are not known before setSegments runs.
     */
    private var hasUpdatedSegmentsForFirstTime = false
    var requiresMSISDNVerification = false
    /**
     * Null until setEventHistory; getEventHistory turns null into an empty copy, so readers never
     * see null.
     */
    private var eventHistory: ArrayList<KmmUserEvent>? = null
    /**
     * Keyed by grouping name. It is filtered by synergies and segments only, and time conditions
     * are applied later, when names are read.
     */
    private var eligibleGrouping: HashMap<String, GroupingModel> = hashMapOf()

    /**
     * Collection types that have already had the weighted-product notification. It lives only in
     * memory, so a reset or a new instance shows the notification again.
     */
    private var weightedShopsCollectionTypes = setOf<Int>()

    /**
     * Replaces the set with a new one instead of mutating it. Adding 3 to {3} leaves {3}, and
     * adding 4 gives {3, 4}.
     */
    private fun addCollectionTypeToWeightedList(collectionType: Int) {
        val collectionTypes = weightedShopsCollectionTypes.toArrayList()
        if (!collectionTypes.contains(collectionType)) {
            collectionTypes.add(collectionType)
        }
        weightedShopsCollectionTypes = collectionTypes.toSet()
    }

    /**
     * Product ids that have already had the zero-contribution notification, tracked the same way
     * as the weighted collection types.
     */
    private var zeroContributionProductIds = setOf<String>()

    private fun addProductIdToZeroContributionProductsList(productId: String) {
        val productIds = zeroContributionProductIds.toArrayList()
        if (!productIds.contains(productId)) {
            productIds.add(productId)
        }
        zeroContributionProductIds = productIds.toSet()
    }

    /**
     * Logged in only when getBoxToken returns a non-empty value other than the literal "Error"; an
     * empty string or "Error" both count as guest.
     */
    private fun getUserMode(): UserModeEnum {
        val token = getBoxToken()
        return if (token.isNullOrEmpty().not() && token != "Error") {
            UserModeEnum.LoggedIn
        } else {
            UserModeEnum.Guest
        }
    }

    /**
     * Replaces the whole map with groupings from the database that pass the synergy and segment
     * filter; the work is handed to runOnIOThread.
     */
    internal suspend fun updateEligibleGroupingsForUser() {
        runOnIOThread {
            val all = GroupingsDatabase.getAllGroupings()
            eligibleGrouping = all.filter { grouping ->
                grouping.generalFilterModel.isEnabledBasedOnCouponSynergiesAndSegments()
            }.map { Pair(it.name, it) }.toHashMap()
        }
    }

    /**
     * Appends without checking for an existing code. The new list then goes through the same
     * filterAndSort as a full refresh, so whether and where the coupon appears depends on that
     * helper.
     */
    suspend fun addCoupon(coupon: KmmCouponModel) {
        val coupons = this.availableCoupons.toMutableList()
        coupons.add(coupon)
        updateAvailableCoupons(coupons = coupons)
    }

    /**
     * Keeps at most one card per supermarket: cards for sm1 and sm2 plus a new sm1 card leave the
     * sm2 card and the new one.
     */
    fun addSmLoyaltyCard(card: KmmSMLoyaltyCard) {
        val cards = loyaltyCards.filter { it.supermarket != card.supermarket }
            .toMutableList() as ArrayList<KmmSMLoyaltyCard>
        cards.add(card)
        this.loyaltyCards = cards
    }

    fun didReceiveDorvovikIdResponse(): Boolean {
        return dorvovikIdResponseReceived
    }

    /**
     * Returns an empty string when assets are null or no asset has that msisdn.
     */
    fun getAssetSegment(msisdn: String): String =
        assetsInfo?.firstOrNull { it?.msisdn == msisdn }?.segment ?: ""

    /**
     * Returns a copy, so callers cannot change the stored list.
     */
    fun getAvailableCoupons(): List<KmmCouponModel> {
        return availableCoupons.toMutableList()
    }

    /**
     * Returns the live map, so a caller's edits change the singleton's state until the next coupon
     * update rebuilds it.
     */
    fun getAvailableCouponsWithSynergies(): HashMap<String, KmmCouponModel> {
        return availableCouponsWithSynergies
    }

    /**
     * Checks the cached token first, then the stored one, each wrapped as "Bearer <token>" and
     * validated as an Authorization header value. A token that fails is never cached, so every
     * call reads storage again. For a user who was logged in before, a missing stored token logs
     * user_token_is_null and an invalid one logs user_token_wrong_header, and both then also log
     * user_token_is_empty further down because token becomes "".
     */
    fun getBoxToken(): String {
        var token: String?

        if (boxToken != null && StringUtils.checkHeaderValue("Bearer $boxToken","Authorization")) {
            return boxToken!!
        }else {
            token = SharedPreferencesUtil.loadSecure("kBoxToken")
            if (token != null && StringUtils.checkHeaderValue("Bearer $token","Authorization")) {
                boxToken = token
            }else {
                if (SharedPreferencesUtil.wasUserLoggedIn()) {
                    if (token == null) {
                        FirebaseUtilities.logEvent("user_token_is_null")
                        DSQApplication.LogNonFatalIssue("Box Token is null", Error())
                    }else {
                        FirebaseUtilities.logEvent("user_token_wrong_header")
                        DSQApplication.LogNonFatalIssue("Box Token is not valid for header", Error())
                    }
                }
                // An invalid or missing token comes back as "", which getUserMode treats as guest.
                token = ""
            }
        }

        if (token.isNullOrEmpty() && SharedPreferencesUtil.wasUserLoggedIn()) {
            FirebaseUtilities.logEvent("user_token_is_empty")
            DSQApplication.LogNonFatalIssue("Box_Token is Empty",Error())
        }

        return token.orEmpty()
    }

    /**
     * Fills the cache in order of priority: the stored "kContactPhone", then the username if it is
     * a valid Greek phone, then the recovery phone. Each derived value is persisted through
     * setContactPhone. If none applies the result stays null, and the next call tries again.
     */
    fun getContactPhone(): String? {
        if (contactPhone == null) {
            if (SharedPreferencesUtil.loadSecure("kContactPhone").isNullOrEmpty().not()) {
                contactPhone = SharedPreferencesUtil.loadSecure("kContactPhone")
            }
            else if (TextUtilities.isValidGreekPhone(dorvovikIdUserInfo?.username)) {
                setContactPhone(dorvovikIdUserInfo?.username)
            }
            else if (TextUtilities.isValidGreekPhone(dorvovikIdUserInfo?.recoverPhone)) {setContactPhone(dorvovikIdUserInfo?.recoverPhone)
            }
        }
        return contactPhone
    }

    fun getDorvovikIdToken(): String? {
        return dorvovikIdToken ?: run {
            // A stored empty string counts as no token and is not cached, so later calls read
            // storage again.
            SharedPreferencesUtil.loadSecure("kDorvovikIdToken")?.takeIf { it.isNotEmpty() }?.let {
                dorvovikIdToken = it
                dorvovikIdToken
            }
        }
    }

    fun getDorvovikIduserInfo(): User? {
        return dorvovikIdUserInfo
    }

    fun getEligibleGroupingNames(): List<String> {
        // Time conditions are checked at read time, so the same map can give fewer names later
        // without any refresh; a grouping with no filter model is left out.
        return eligibleGrouping.mapNotNull { if (it.value.generalFilterModel?.isEnabledBasedOnTimeConditions().orFalse()) it.key else null }
    }

    /**
     * Returns a fresh list, so callers cannot change the stored history through it.
     */
    fun getEventHistory(): List<KmmUserEvent> =
        this.eventHistory.orEmpty().toMutableList()

    fun getGroupingsForUser(): HashMap<String, GroupingModel> {
        return eligibleGrouping
    }

    fun getHasOrders(): Boolean {
        return hasOrders
    }

    fun getHasPayedUsingCard(): Boolean {
        return hasPayedUsingCard
    }

    fun getPhoneUsername(): String? {
        // The username counts as a phone only when TextUtilities.isValidGreekPhone accepts it;
        // otherwise null.
        return if (TextUtilities.isValidGreekPhone(dorvovikIdUserInfo?.username)) {
            dorvovikIdUserInfo?.username
        } else {
            null
        }
    }

    fun getSegmentsFromUser(): ArrayList<String> {
        return segments
    }

    // Falls back to the only asset, then to the asset matching the phone username, then to the first asset
    fun getSelectedMsisdnForMBReward(): String? {
        // A stored value wins over every fallback. Each fallback stores its choice through
        // setSelectedMsisdn, so later calls get it from the cache. With assets [A, B] and phone
        // username B the result is B; with username C it is A; with no assets and nothing stored
        // it is null.
        return selectedMsisdnForMBReward ?: run {
            if (SharedPreferencesUtil.loadSecure("kSelectedMsisdnForMBReward").isNullOrEmpty().not()) {
                selectedMsisdnForMBReward = SharedPreferencesUtil.loadSecure("kSelectedMsisdnForMBReward")
                selectedMsisdnForMBReward
            }else {
                // Reached only when the stored value is null or empty, so the check on the stored
                // value here always passes; the single-asset case is what decides this branch.
                if (SharedPreferencesUtil.loadSecure("kSelectedMsisdnForMBReward").isNullOrEmpty().not().not() && assetsInfo != null && assetsInfo?.size == 1 && assetsInfo != null && assetsInfo?.getOrNull(0)?.msisdn != null){
                    setSelectedMsisdn(assetsInfo?.firstOrNull()?.msisdn ?: "")
                    selectedMsisdnForMBReward
                }else {
                    if (SharedPreferencesUtil.loadSecure("kSelectedMsisdnForMBReward").isNullOrEmpty().not().not() && getPhoneUsername() != null){
                        assetsInfo?.let {
                            if (it.filter { info -> info?.msisdn == getPhoneUsername() }.isNotEmpty()){
                                setSelectedMsisdn(getPhoneUsername() ?: "")
                                return@run selectedMsisdnForMBReward
                            }
                        }
                    }

                    // Last fallback: the first asset's msisdn, or "" if that msisdn is null.
                    if (!(assetsInfo.isNullOrEmpty())) {
                        setSelectedMsisdn(assetsInfo?.getOrNull(0)?.msisdn ?: "")
                        selectedMsisdnForMBReward
                    }else selectedMsisdnForMBReward
                }
            }
        }
    }

    /**
     * Returns the first card for that supermarket, or null when there is none.
     */
    fun getSmLoyaltyCard(supermarket: String): KmmSMLoyaltyCard? = loyaltyCards.firstOrNull {
        it.supermarket == supermarket
    }

    fun getUserAssetInfo(): ArrayList<KmmAssetsInfo>? {
        return assetsInfo
    }

    fun getUserFullName(): String {
        val userInfo = getUserInfo()
        // Missing parts become empty strings around a single space: first name only gives "Ana ",
        // and no user at all gives " ".
        return (userInfo?.firstName ?: "") + " " + (userInfo?.lastName ?: "")
    }

    fun getUserGDPR(): GetGDPRConsentResponse? {
        return gdprConsent
    }

    fun getUserInfo(): User? {
        // Parses the JSON stored by setUserInfo on first access. If parsing gives no User the
        // field stays null, and the next call tries again.
        return dorvovikIdUserInfo ?: run {
            val dorvovikIdUserJson = SharedPreferencesUtil.loadSecure("kDorvovikIdUserInfo")
            if (!dorvovikIdUserJson.isNullOrEmpty()) {
                dorvovikIdUserInfo = JsonUtils.convertToDesiredObject(dorvovikIdUserJson, User::class.java) as? User
                dorvovikIdUserInfo
            } else {
                // When the stored value is null or empty, the key is overwritten with an empty
                // string and null is returned.
                SharedPreferencesUtil.saveSecure("", "kDorvovikIdUserInfo")
                dorvovikIdUserInfo
            }
        }
    }

    fun getUserMsisdn(): String {
        return verifiedMSISDN ?: ""
    }

    fun getUserPreferredLanguage(): String {
        return preferredLanguage
    }

    fun getUserSegment(): SegmentName {
        // mainDorvovikAssetSegment takes priority. Otherwise the segment of the asset whose msisdn
        // equals the phone username is used, and SegmentName.Uknown when nothing matches.
        return mainDorvovikAssetSegment?.let {
            SegmentName.getSegment(it)
        } ?: run {
            assetsInfo?.forEach {
                if (it?.msisdn.equals(this.getPhoneUsername())) {
                    return@run SegmentName.getSegment(it?.segment ?: "")
                }
            }
            SegmentName.Uknown
        }
    }

    fun hasAcceptedTerms(): Boolean {
        // Read from plain shared preferences with false as the default, not from any field of this
        // instance.
        return SharedPreferencesUtil.loadSharedPreference("termsOfUseAccepted", false)
    }

    fun hasClaimedEvent(eventName: KmmCampaignEventNamesEnum): Boolean {
        // Compares the event's value string with the list given to setLoyaltyEvent.
        return this.loyaltyEventsAlreadyUsed.contains(eventName.value)
    }

    fun hasLowProbabilityActiveSegment(): Boolean {
        // Checks only the active low-probability coupon segment; hasLowProbabilitySegment also
        // accepts the low order probability segment.
        return this.segments.contains(SegmentName.LowProbabilityActiveCoupon.nameText)
    }

    fun hasLowProbabilitySegment(): Boolean {
        return this.segments.contains(SegmentName.LowProbabilityActiveCoupon.nameText) || this.segments.contains(SegmentName.LowOrderProbability.nameText)
    }

    fun isDorvovikUser(): Boolean {
        // An empty asset list counts as not a Dorvovik user; setUserAssetInfo turns null into an
        // empty list.
        return this.assetsInfo != null && this.assetsInfo.orEmpty().isNotEmpty()
    }

    fun isEligibleForFirstOrderReward(reward: RewardModel?): Boolean {
        // A null reward gives false. Otherwise a reward with no segments, or with a segment
        // matching the user's segment name, qualifies, and only if the user has no orders:
        // segments [] with hasOrders false gives true.
        return reward?.let {
            val userSegment = getUserSegment()
            val rewardHasSegment = reward.segments.orEmpty().isNotEmpty()
            val rewardSegments = reward.segments

            rewardHasSegment.not() || (rewardSegments?.contains(userSegment.nameText) == true)

        }.orFalse() && this.hasOrders.not()
    }

    fun isEligibleForLowProbabilityCoupon(): Boolean {
        // Needs both the active segment and a stored low-probability coupon in state AVAILABLE; a
        // null coupon gives false.
        return hasLowProbabilityActiveSegment() && this.lowProbabilityCoupon?.state == KmmCouponModel.State.AVAILABLE
    }

    fun isGuest(): Boolean {
        return this.getUserMode() == UserModeEnum.Guest
    }

    /**
     * Drops every coupon with that code, then rebuilds the synergy map and the timestamp through
     * updateAvailableCoupons.
     */
    suspend fun removeCoupon(couponCode: String) {
        val remainingCoupons = availableCoupons.filter { it.code != couponCode }
        updateAvailableCoupons(coupons = remainingCoupons)
    }

    fun removeSegment(segmentToRemove: String) {
        // Removes only the first matching entry, on the list object shared with setSegments'
        // caller and getSegmentsFromUser.
        this.segments.remove(segmentToRemove)
    }

    fun removeSmLoyaltyCard(supermarket: String) {
        // Removes only the first card for that supermarket; the list is changed in place.
        val userCard = loyaltyCards.firstOrNull { it.supermarket == supermarket }
        if (userCard != null) {
            this.loyaltyCards.remove(userCard)
        }
    }
    fun removeSmLoyaltyCardWithId(cardId: String) {
        val userCard = loyaltyCards.firstOrNull { it.smCardId == cardId }
        if (userCard != null) {
            this.loyaltyCards.remove(userCard)
        }
    }

    //region reset

    fun resetBoxToken() {
        // Each reset clears the field and writes an empty string to the key. The getters then
        // treat the empty stored value as absent or invalid.
        this.boxToken = null
        SharedPreferencesUtil.saveSecure("", "kBoxToken")
    }

    fun resetContactPhone() {
        SharedPreferencesUtil.saveSecure("", "kContactPhone")
        this.contactPhone = null
    }

    fun resetDorvovikIdToken() {
        this.dorvovikIdToken = null
        SharedPreferencesUtil.saveSecure("", "kDorvovikIdToken")
    }

    fun resetUserInfo() {
        SharedPreferencesUtil.saveSecure("", "kDorvovikIdUserInfo")
        this.dorvovikIdUserInfo = null
    }
    //endregion

    fun setBoxToken(token: String) {
        // Stored without validation; getBoxToken checks the header format when the token is read.
        boxToken = token
        SharedPreferencesUtil.saveSecure(token, "kBoxToken")
    }

    fun setContactPhone(phone: String?) {
        contactPhone = phone
        // Null is stored as an empty string, which getContactPhone treats as absent.
        SharedPreferencesUtil.saveSecure(phone ?: "", "kContactPhone")
    }

    fun setDorvovikIdResponseReceived(value: Boolean) {
        dorvovikIdResponseReceived = value
    }

    fun setDorvovikIdToken(token: String) {
        dorvovikIdToken = token
        SharedPreferencesUtil.saveSecure(token, "kDorvovikIdToken")
    }

    fun setEventHistory(eventHistory: ArrayList<KmmUserEvent>) {
        this.eventHistory = eventHistory
    }

    fun setGDPRConsent(response: GetGDPRConsentResponse?) {
        this.gdprConsent = response
    }

    fun setHasOrders(hasOrders: Boolean?) {
        // A null argument is stored as false.
        this.hasOrders = hasOrders.orFalse()
    }

    fun setHasPayedUsingCard(hasPayedUsingCard: Boolean?) {
        this.hasPayedUsingCard = hasPayedUsingCard.orFalse()
    }

    fun setLoyaltyEvent(loyaltyEventsAlreadyUsed: ArrayList<String>) {
        // Keeps the caller's list itself, not a copy.
        this.loyaltyEventsAlreadyUsed = loyaltyEventsAlreadyUsed
    }

    fun setSegments(segments: ArrayList<String>?) {
        // A null or empty list keeps the current segments but still marks segments as set, which
        // lets updateAvailableCoupons recompute groupings.
        if (!segments.isNullOrEmpty()) {
            this.segments = segments
        }
        hasUpdatedSegmentsForFirstTime = true
    }

    fun setSelectedMsisdn(msisdn: String) {
        selectedMsisdnForMBReward = msisdn
        SharedPreferencesUtil.saveSecure(msisdn, "kSelectedMsisdnForMBReward")
    }

    fun setUserAssetInfo(assets: ArrayList<KmmAssetsInfo>?) {
        // Normalises null to an empty list, so isDorvovikUser reports false rather than seeing
        // null.
        assetsInfo = assets ?: arrayListOf()
    }

    fun setUserGDPR(accept: Boolean) {
        // Does nothing when no consent response has been set.
        gdprConsent?.gdprConsent = accept
    }

    fun setUserInfo(user: User) {
        dorvovikIdUserInfo = user
        // Saved as JSON so getUserInfo can restore it after the in-memory field is lost.
        SharedPreferencesUtil.saveSecure(
            JsonUtils.convertJsonObjectToString(user),
            "kDorvovikIdUserInfo"
        )
    }

    fun setUserMsisdn(verifiedMSISDN: String) {
        this.verifiedMSISDN = verifiedMSISDN
    }

    fun setUserPreferredLanguage(preferredLanguage: String) {
        this.preferredLanguage = preferredLanguage
    }

    fun shouldRefreshCoupons(): Boolean {
        // Refresh is due once DateUtils.compareDatesMinutes reports at least 2 between now and the
        // last update; with the initial timestamp of zero that is always the case.
        return DateUtils.compareDatesMinutes(
            DateTime.now(),
            DateTime(lastUpdateTimestampForAvailableCoupons)
        ) >= 2
    }

    suspend fun shouldShowGDPRConsent(destination: GDPRConsentBSDestinationEnum): Pair<Boolean,String> {
        // Returns (false, "") for guests, for a missing consent response, for consent already
        // answered and for missing configured reminders. Otherwise the reminder helper decides.
        if (userHasLoggedId().not()) return Pair(false,"")
        val gdprResponse = getUserGDPR() ?: return Pair(false,"")
        if (gdprResponse.gdprConsent != null) return Pair(false,"")
        val remindersInBackEnd = Singleton.getSharedInstance().configuration?.gdprConsent?.reminders ?: return Pair(false,"")

        val eventHistory = getSharedInstance().getEventHistory()

        // The cart review screen uses the first-time check on event history alone. Every other
        // destination also passes the latest accepted order time, or 0 when there is none.
        return if (destination == GDPRConsentBSDestinationEnum.CART_REVIEW_FRAGMENT) {
            KmmGdprEventConsentHelper().showGDPRConsentBSForFirstTime(eventHistory, remindersInBackEnd.toMutableList())
        } else {
            val lastOrderDate = OrdersDatabase.getTimestampOfTheLatestAcceptedOrder() ?: 0L

            KmmGdprEventConsentHelper().getShowOrNotGdprConsentBS(timestampOfLatestOrder = lastOrderDate, userEventHistory = eventHistory, gdprReminders = remindersInBackEnd.toMutableList())
        }
    }

    fun shouldShowWeightedNotification(collectionType: Int) : Boolean {
        // With no popup configured it returns false and does not record the type.
        Singleton.getSharedInstance().configuration?.weightedProductPopUp ?: return false
        // Answers whether the type was already seen, then records it: 5 gives true, 5 again gives
        // false, and 7 gives true.
        return weightedShopsCollectionTypes.contains(collectionType).also {
            addCollectionTypeToWeightedList(collectionType)
        }.not()
    }

    fun shouldShowZeroContributionNotification(productId: String?) : Boolean {
        // Same once-per-key rule as the weighted notification. A missing config or a null or empty
        // product id returns false without recording anything.
        Singleton.getSharedInstance().configuration?.zeroContributionInMinOrderPricePopUpInfoText ?: return false
        if (productId.isNullOrEmpty()) return false
        return zeroContributionProductIds.contains(productId).also {
            addProductIdToZeroContributionProductsList(productId)
        }.not()
    }

    fun shouldUserSeeHomeScreen(): Boolean {
        // Guests always see the home screen. Logged-in users see it only after the identity
        // response has arrived and while no MSISDN verification is pending.
        return !userHasLoggedId() || (userHasLoggedId() && didReceiveDorvovikIdResponse() && !requiresMSISDNVerification)
    }

    suspend fun updateAvailableCoupons(coupons: List<KmmCouponModel>) {
        // The order matters: the filtered list is stored first because the synergy campaign
        // calculation reads availableCoupons, not the local list.
        val finalAvailableCoupons = KmmCouponsHelper.filterAndSort(
            coupons.toMutableList(),
            isAvailable = true
        )
        this.availableCoupons = finalAvailableCoupons

        // Rebuilt from the filtered list only, so coupons that filterAndSort drops disappear from
        // the synergy map too.
        this.availableCouponsWithSynergies = finalAvailableCoupons
            .filter {
                it.synergy.isNotNullOrEmpty()
            }.map {
                Pair(it.code, it)
            }.toHashMap()

        val synergyCampaigns = KmmCouponSynergyCampaignsHelper.getCouponsCampaignsWithSynergyHashMap(
            allCampaigns = PromoCampaignsRepository.getCampaigns(),
            allUserAvailableCoupons = availableCoupons
        )

        PromoCampaignsRepository.updateCouponsCampaignsWithSynergyHashMap(synergyCampaigns)

        hasCoupons = finalAvailableCoupons.isNotEmpty()
        // Stamps the refresh time even when the resulting list is empty, so shouldRefreshCoupons
        // waits again either way.
        lastUpdateTimestampForAvailableCoupons = (DateTime().millis)

        // Groupings are skipped until setSegments has run once.
        if (hasUpdatedSegmentsForFirstTime.not()) return
        updateEligibleGroupingsForUser()
    }

    fun userHasLoggedId(): Boolean {
        return getUserMode() == UserModeEnum.LoggedIn
    }

    fun userHasSegment(segment: String): Boolean =
        this.assetsInfo.orEmpty().map { it?.segment }.contains(segment)

    // read in property form by the callers
    val userInfo: User? @JvmName("userInfoProperty") get() = getUserInfo()
    /**
     * These read-only wrappers carry JvmName so that their getters do not clash on the JVM with
     * the get functions they call.
     */
    val userAssetInfo: ArrayList<KmmAssetsInfo>? @JvmName("userAssetInfoProperty") get() = getUserAssetInfo()
    val userSegment: SegmentName @JvmName("userSegmentProperty") get() = getUserSegment()
    val userMsisdn: String @JvmName("userMsisdnProperty") get() = getUserMsisdn()
    val userGDPR: GetGDPRConsentResponse? @JvmName("userGDPRProperty") get() = getUserGDPR()
    val userFullName: String @JvmName("userFullNameProperty") get() = getUserFullName()
    val userPreferredLanguage: String @JvmName("userPreferredLanguageProperty") get() = getUserPreferredLanguage()
    val segmentsFromUser: ArrayList<String> @JvmName("segmentsFromUserProperty") get() = getSegmentsFromUser()
    val eligibleGroupingNames: List<String> @JvmName("eligibleGroupingNamesProperty") get() = getEligibleGroupingNames()
    val isEligibleForLowProbabilityCoupon: Boolean @JvmName("isEligibleForLowProbabilityCouponProperty") get() = isEligibleForLowProbabilityCoupon()
    val isDorvovikUser: Boolean @JvmName("isDorvovikUserProperty") get() = isDorvovikUser()

    enum class UserModeEnum {
        LoggedIn,
        Guest,
    }

    companion object {

        /**
         * Created on first getSharedInstance call and replaced by reset.
         */
        private lateinit var instanceVar: UserSingleton

        fun getAvailableCouponsFromApi(updateMyBoxFragment: Boolean = true) {
            // Hands the coupon fetch to runOnIOThread, passing on whether the fragment should be
            // updated.
            runOnIOThread(UserSingletonCompanionGetAvailableCouponsFromApiClosure(updateMyBoxFragment))
        }

        fun getLowProbabilityCouponFromService(callBack: (() -> Unit)? = null) {
            // The optional callback is passed on to the closure run through runOnIOThread.
            runOnIOThread(UserSingletonCompanionGetLowProbabilityCouponFromServiceClosure(callBack))
        }

        // read as UserSingleton.sharedInstance
        val sharedInstance: UserSingleton
            @JvmName("sharedInstance") get() = getSharedInstance()

        fun getSharedInstance(): UserSingleton {
            // Plain check-then-create with no locking.
            if (!::instanceVar.isInitialized) {
                instanceVar = UserSingleton()
            }
            return instanceVar
        }

        //region reset
        fun reset() {
            // reset requires an existing instance: calling it before any getSharedInstance call
            // throws because instanceVar is lateinit. Stored values are cleared before the swap so
            // the new instance cannot reload them; keys not listed here, such as the selected
            // MSISDN, stay stored and are read again.
            instanceVar.resetUserInfo()
            instanceVar.resetDorvovikIdToken()
            instanceVar.resetBoxToken()
            instanceVar.resetContactPhone()

            instanceVar = UserSingleton()
        }

        //endregion

        @Synchronized
        fun setLoyaltyEvent() {
            // Locks on the companion while it sends the FirstReferralView event with its callback
            // closure.
            Webservices.setLoyaltyEvent(
                event = KmmCampaignEventNamesEnum.FirstReferralView.value,
                callback = UserSingletonCompanionSetLoyaltyEventClosure()
            )
        }

    }

}
