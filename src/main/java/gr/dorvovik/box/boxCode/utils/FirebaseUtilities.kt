/*
 * Holds the key and event-name strings the app uses for analytics and routes each event to the
 * analytics instance from DSQApplication, to MoEngage and to Facebook, depending on cookie
 * consent. Callers either build a Bundle themselves or use helpers here that build one, and all of
 * them end in logEventWithParams. That method rewrites string values with the configured character
 * replacements, sends allowlisted names to MoEngage, and either sends the event to analytics or
 * stores it in eventsToBeSent when consent is missing. Stored events are delivered only when
 * sendPreviousEvents is called later; clearPreviousEvents drops them instead.
 */
package gr.dorvovik.box.boxCode.utils

import android.os.BaseBundle
import android.os.Bundle

import com.huawei.hms.analytics.HiAnalytics
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManager
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.models.FirebaseEventModel
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.ote_11888_code.models.FeedBackModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

import io.realm.kotlin.ext.copyFromRealm

import kotlin.math.abs

import org.joda.time.DateTime

import timber.log.Timber

@Suppress("EnumEntryName", "UNUSED_VARIABLE", "UNNECESSARY_SAFE_CALL", "RedundantNullableReturnType",
    "PropertyName", "UNCHECKED_CAST"
)
/**
 * Used only through its nested constant objects and its companion, which holds all the sending
 * logic and the shared state.
 */
class FirebaseUtilities {
    /**
     * Bundle keys written by the helpers below, for example index, status and daas in
     * sendPendingOrderEvent and search_term in getEventParametersOnProductOrOfferClick. These are
     * plain vals rather than consts, but each value is still a fixed string.
     */
    object ParameterNames {
        val itemId = "item_id"
        val tip_amount = "tip_amount"
        val donation_amount = "donation_amount"
        val itemCategory = "item_category"
        val itemName = "item_name"
        val itemBrand = "item_brand"
        val itemPrice = "price"
        val currency = "currency"
        val quantity = "quantity"
        val checkoutOption = "checkout_option"
        val itemlist = "item_list"
        val transactionId = "transaction_id"
        val affiliation = "affiliation"
        val value = "value"
        val shipping = "shipping"
        val shipping_tier = "shipping_tier"
        val coupon = "coupon"
        val index = "index"
        val select_content = "select_content"
        val view_item = "view_item"
        val items = "items"
        val item_list_id = "item_list_id"
        val item_list_name = "item_list_name"
        val view_item_list = "view_item_list"
        val payment_type = "payment_type"
        val location_id = "location_id"
        val search_term = "search_term"
        val promotion_id = "promotion_id"
        val promotion_name = "promotion_name"
        val creative_slot = "creative_slot"
        val creative_name = "creative_name"
        val item_brand = "item_brand"
        val item_category = "item_category"
        val item_category1 = "item_category1"
        val item_category2 = "item_category2"
        val item_category3 = "item_category3"
        val item_variant = "item_variant"
        val missingProductOfferIds = "missing_ids"
        val status = "status"
        val daas = "daas"

        /**
         * Keys for user-level attributes, kept separate from the per-event item and checkout keys
         * above.
         */
        val userNetwork = "userNetwork"
        val userSegment = "userSegment"
        val userDorvovikONE = "userDorvovikONE"
        val userDorvovikTV = "userDorvovikTV"

    }

    /**
     * Fixed source labels for section types, plus a lookup that reads the source from the section
     * itself.
     */
    object AccentureSource {
        const val vp = "VP Overview"
        const val promo = "Collection Offers"
        const val offers = "Store Offers"
        const val banners = "Promo Banner"
        const val contests = "Contests"
        const val groceriesCuisines = "Groceries Cuisines"
        const val foodCuisines = "Food Cuisines"
        /**
         * Returns the section's own slug rather than one of the constants above, so the reported
         * source is whatever slug the section carries.
         */
        fun getSource(section: SimpleSection) =
                section.slug
    }


    /**
     * Parameter keys for the event names below. getEventParametersOnProductOrOfferClick writes
     * several of the same strings as literals (position, shop_id, shop_title, product_id,
     * product_name, vertical, latitude, longitude), so a changed value here would not reach that
     * method.
     */
    object AccentureParameterNames {
        const val screen = "screen"
        const val action = "action"
        const val category = "category"
        const val brand = "brand"
        const val checks = "checks"
        const val choice = "choice"
        const val FLOW = "flow"
        const val SYNERGY = "synergy"
        const val SOURCE = "source"
        const val match = "match"
        const val affiliation2 = "affiliation2"
        const val current_screen = "current_screen"
        const val button = "button"
        const val current_position = "current_position"
        const val direction = "direction"
        const val rate = "rate"
        const val title = "title"
        const val cuisine = "cuisine"
        const val tab = "tab"
        const val date = "date"
        const val position = "position"
        const val item = "item"
        const val code = "code"
        const val filter = "filter"
        const val consent_granted = "consent_granted"
        const val shopId = "shop_id"
        const val shopTitle = "shop_title"
        const val promo = "promo"
        const val name = "name"
        const val productId = "product_id"
        const val productName = "product_name"
        const val text = "text"
        const val store = "store"
        const val synergyTitle = "synergyTitle"
        const val campaignName = "campaignName"
        const val plates_selected = "plates_selected"
        const val drink = "drink"
        const val reason = "reason"
        const val points_before = "points_before"
        const val points_after = "points_after"
        const val points_amount_earned = "points_amount_earned"
        const val splash_duration = "splash_duration"
        const val deeplink = "deeplink"
        const val sourceApp = "sourceApp"
        const val latitude = "latitude"
        const val longitude = "longitude"
        const val isFromSearch = "is_from_search"
        const val reward_name = "card_name"
        const val reward_position = "card_position"
        const val segment = "segment"
        const val vertical = "vertical"
        const val postal_code = "postalCode"
    }

    /**
     * Event names passed to logEvent and logEventWithParams; only those also listed in
     * allowedMoEngageEventsNames are ever forwarded to MoEngage.
     */
    object AccentureEventNames {
        const val viewItem = "view_item"
        const val view_promotion = "view_promotion"
        const val click_bottom_bar = "click_bottom_bar"
        const val genericScrollCuisines = "generic_scroll_cuisines"
        const val remove_from_cart = "remove_from_cart"
        const val APP_STARTED = "APP_STARTED"
        const val splash_presented = "splash_presented"
        const val splash_ended = "splash_ended"
        const val swipe_onboarding = "swipe_onboarding"
        const val click_tutorial_next = "click_tutorial_next"
        const val click_tutorial_end = "click_tutorial_end"
        const val click_close_login = "click_close_login"
        const val click_all_stores = "click_all_stores"
        const val onboarding_presented = "onboarding_presented"
        const val home_presented = "home_presented"
        const val click_close_share_rate = "click_close_share_rate"
        const val click_maybe_later_share_rate = "click_maybe_later_share_rate"
        const val click_share_now_share_rate = "click_share_now_share_rate"
        const val collection_drink_promo_banner_impression = "collection_drink_promo_banner_impression"
        const val click_collection_drink_promo_banner = "click_collection_drink_promo_banner"
        const val add_payment_info = "add_payment_info"
        const val add_shipping_info = "add_shipping_info"
        const val add_to_cart = "add_to_cart"
        const val cartSuggestionImpression = "cart_suggestion_impression"
        const val begin_checkout = "begin_checkout"
        const val select_item = "select_item"
        const val select_content = "select_content"
        const val onboarding_close_points = "onboarding_close_points"
        const val click_start_ordering_onboarding = "click_start_ordering_onboarding"
        const val points_earned = "points_earned"
        const val click_send_order = "click_send_order"
        const val purchase = "ecommerce_purchace"
        const val low_memory = "low_memory"
        const val app_comes_to_foreground = "app_comes_to_foreground"
        const val app_goes_to_background = "app_goes_to_background"
        const val problematic_response = "problematic_response"
        const val userFeedback = "user_feedback"
        const val editAddress = "edit_address"
        const val user_token_is_null = "user_token_is_null"
        const val user_token_is_empty = "user_token_is_empty"
        const val user_token_wrong_header = "user_token_wrong_header"
        const val user_from_source_app = "user_from_source_app"
        const val first_purchase = "first_ecommerce_purchase"
        const val activity_ended_logout = "activity_ended_logout"
        const val splash_activity_ended = "splash_activity_ended"
        const val call_for_loyalty_campaigns_start = "call_for_loyalty_campaigns_start"
        const val call_for_loyalty_campaigns_end = "call_for_loyalty_campaigns_end"
        const val get_loyalty_campaigns_remote = "get_loyalty_campaigns_remote"
        const val loyalty_campaigns_issue = "loyalty_campaigns_issue"
        const val search = "search"
        const val click_discovery_card = "click_discovery_card"
        const val click_filters_home = "click_filters_home"
        const val clickBrandDiscoveryCard = "click_brand_discovery_card"
        const val click_discovery_card_discover = "click_discovery_card_discover"
        const val scroll_filters_discover = "scroll_filters_discover"
        const val click_products_discover = "click_products_discover"
        const val clickClaimLoyaltyBanner = "click_claim_loyalty_banner"
        const val DEEP_LINK_ACTIVITY = "DEEP_LINK_ACTIVITY"
        const val addProfilePhone = "add_profile_phone"
        const val click_close_preferred_time = "click_close_preferred_time"
        const val click_confirm_preferred_time = "click_confirm_preferred_time"
        const val tap_search_address = "tap_search_address"
        const val click_confirm_address = "click_confirm_address"
        const val click_home_address_details = "click_home_address_details"
        const val click_work_address_details = "click_work_address_details"
        const val click_other_address_details = "click_other_address_details"
        const val click_save_address_details = "click_save_address_details"
        const val click_stores_discover = "click_stores_discover"
        const val click_delivery_time_home = "click_delivery_time_home"
        const val loyalty_points_difference_purchase = "loyalty_points_difference_purchase"
        const val shopPresented = "shop_presented"
        const val type_search_store = "type_search_store"
        const val click_popular_stores = "click_popular_stores"
        const val click_products_grocery_search = "click_products_grocery_search"
        const val addCartBannerProduct = "add_cart_banner_product"
        const val addNewAddress = "add_new_address"
        const val addCouponCode = "add_coupon_code"
        const val verifyOTP = "verify_otp"
        const val accept_tracking = "accept_tracking"
        const val deleteSmCard = "delete_sm_card"
        const val select_promotion = "select_promotion"
        const val showCouponInfoBottomSheetBinding = "show_coupon_info_bottom_sheet_binding"
        const val click_info = "click_info"
        const val click_dark_theme = "click_dark_theme"
        const val click_light_mode = "click_light_mode"
        const val click_system_default_mode = "click_system_default_mode"
        const val click_discovery_tab = "click_discovery_tab"
        const val generic_scroll_store = "generic_scroll_store"
        const val click_filter_instore = "click_filter_instore"
        const val click_in_shop_search = "click_in_search_shop"
        const val shipping_tier = "shipping_tier"
        const val bottomsheet_tab_tapped = "bottomsheet_tab_tapped"
        const val clickDeliveryMethod = "click_delivery_method"
        const val clickTakeawayMethod = "click_takeaway_method"
        const val click_Banner = "click_Banner"
        const val click_card_payment_method = "click_card_payment_method"
        const val click_cart_suggestion = "click_cart_suggestion"
        const val click_check_out = "click_check_out"
        const val click_close_promo = "click_close_promo"
        const val click_dark_mode = "click_dark_mode"
        const val click_decision_gps = "click_decision_gps"
        const val click_discovery_extra = "click_discovery_extra"
        const val click_discovery_extra_discover = "click_discovery_extra_discover"
        const val click_discovery_extra_home = "click_discovery_extra_home"
        const val click_discovery_sorting = "click_discovery_sorting"
        const val click_discovery_sorting_selection = "click_discovery_sorting_selection"
        const val click_edenred_payment_method = "click_edenred_payment_method"
        const val click_info_instore = "click_info_instore"
        const val click_invite_now = "click_invite_now"
        const val click_locate_me_on_map = "click_locate_me_on_map"
        const val click_login_bottom = "click_login_bottom"
        const val click_matches = "click_matches"
        const val click_notification = "click_notification"
        const val click_order_order_history = "click_order_order_history"
        const val click_push_notification = "click_push_notification"
        const val click_rate_store_completed_purchase = "click_rate_store_completed_purchase"
        const val click_rate_store_info = "click_rate_store_info"
        const val click_reward_card = "click_reward_card"
        const val click_rewards_tab = "click_rewards_tab"
        const val click_search_discover = "click_search_discover"
        const val click_see_cart_instore = "click_see_cart_instore"
        const val click_share_instore = "click_share_instore"
        const val click_share_item = "click_share_item"
        const val click_submit_rate = "click_submit_rate"
        const val generic_click_banner = "generic_click_banner"
        const val generic_click_more = "generic_click_more"
        const val generic_click_store = "generic_click_store"
        const val generic_scroll_banner = "generic_scroll_banner"
        const val view_cart = "view_cart"
    }

    /**
     * Further event names, used for example by sendPendingOrderEvent (main_view_tapped_order) and
     * in the MoEngage allowlist (ORDER_ACCEPTED, user_purchased).
     */
    object EventNames {
        const val COUPON_CLICK = "coupon_click"
        const val click_homeview_search = "click_homeview_search"
        const val COUPON_IMPRESSION = "coupon_impression"
        const val SHOP_VIEW_FROM_COUPON = "shop_view_from_coupon"
        const val ORDER_ACCEPTED = "ORDER_ACCEPTED"
        const val user_purchased = "user_purchased"
        const val user_logged = "user_logged"
        const val close_view_ui_button = "close_view_ui_button"
        const val close_view_with_back_button = "close_view_with_back_button"
        const val invalid_offers_alert_appeared = "invalid_offers_alert_appeared"
        const val referral_deeplink = "referral_deeplink"
        const val main_view_tapped_order = "main_view_tapped_order"
        const val CANCEL_LOGIN = "CANCEL_LOGIN"
    }

    companion object {

        /**
         * Events recorded while analytics consent is off and trackers have not been changed. They
         * stay here until sendPreviousEvents replays them or clearPreviousEvents drops them.
         */
        internal val eventsToBeSent = arrayListOf<FirebaseEventModel>()
        /**
         * Read once, when the companion is first used. setUserProperty fetches the instance again
         * on every call instead of using this field.
         */
        val analytics = DSQApplication.getFirebaseAnalytics()
        /**
         * Window used by shouldSentEvent: a repeat of the same event name within this many
         * milliseconds counts as a duplicate.
         */
        private const val ONE_SECOND_AT_MILLIS = 1000
        /**
         * Maps each event name to the time in milliseconds when shouldSentEvent last let it
         * through; entries are never removed.
         */
        private val eventsSented = hashMapOf<String, Long>()
        /**
         * Gates MoEngage on the same analytics-consent flag that canSentEvent checks, so MoEngage
         * and analytics are switched on and off together.
         */
        private fun allowMoEngage(): Boolean {

            return CookiesConsentManager.sharedInstance.isAnalyticsEnabled()
        }


        /**
         * Allowlist of event names that MoEngage receives; the check is a plain membership test.
         * view_item_list comes from ParameterNames and has the same value as the event of that
         * name.
         */
        private val allowedMoEngageEventsNames = arrayListOf(
            AccentureEventNames.APP_STARTED, AccentureEventNames.view_promotion, AccentureEventNames.click_bottom_bar,
            ParameterNames.view_item_list, AccentureEventNames.viewItem, AccentureEventNames.add_to_cart,
            AccentureEventNames.home_presented,
            AccentureEventNames.click_discovery_card, AccentureEventNames.select_item, AccentureEventNames.view_cart,
            AccentureEventNames.select_content,
            AccentureEventNames.points_earned, AccentureEventNames.search, AccentureEventNames.click_send_order,
            AccentureEventNames.purchase, AccentureEventNames.first_purchase,
            AccentureEventNames.purchase, EventNames.ORDER_ACCEPTED, EventNames.user_purchased,
            AccentureEventNames.begin_checkout,
            AccentureEventNames.add_payment_info, AccentureEventNames.click_locate_me_on_map,
            AccentureEventNames.click_search_discover,
            AccentureEventNames.generic_scroll_banner,
            AccentureEventNames.click_card_payment_method,
            AccentureEventNames.generic_click_banner,
            AccentureEventNames.click_start_ordering_onboarding, AccentureEventNames.click_Banner,
            AccentureEventNames.clickTakeawayMethod,
            AccentureEventNames.click_push_notification, AccentureEventNames.click_edenred_payment_method,
            AccentureEventNames.click_discovery_tab, AccentureEventNames.click_filters_home
        )

        /**
         * True when the user has allowed analytics. Until then, logEventWithParams stores events
         * instead of sending them, user properties and user ids are skipped, and Facebook gets
         * nothing.
         */
        internal fun canSentEvent(): Boolean {
            return  CookiesConsentManager.sharedInstance.isAnalyticsEnabled()
        }

        /**
         * When the tracking policy reports modified trackers and consent is still off,
         * logEventWithParams drops events instead of storing them.
         */
        internal fun hasChangedTrackers(): Boolean {
            return CookiesConsentManager.sharedInstance.trackingPolicy.hasModifiedTrackers()
        }

        /**
         * Both the name check and the consent check must pass; a name that is not in the list
         * never reaches MoEngage, even with consent.
         */
        internal fun shouldSendEventToMoEngage(eventName: String) = eventName in allowedMoEngageEventsNames && allowMoEngage()

        /**
         * Writes one value into params under entry.first, picking the Bundle setter from the
         * runtime type of value. The default replacement list is read from Singleton each time the
         * method is called.
         */
        internal fun addFieldToParam(
                value: Any?,
                entry: Pair<String, Any?>,
                params: Bundle, eventCharactersReplacement: ArrayList<KmmConfigurationModel.EventReplacingCharactersModel> = Singleton.sharedInstance.eventReplacingCharactersModel
        ) {

            // Only strings pass through the character replacements. Numbers and booleans are
            // stored unchanged with their own setters.
            if (value is String) {
                // Replacements are applied one after another, so each rule acts on the output of
                // the earlier ones. With rules "a"→"b" then "b"→"c", the text "a" ends up as "c",
                // so the order of the list matters.
                val text = eventCharactersReplacement.fold(value.toString()) { acc, item ->
                    acc.replace(item.character, item.replacement)
                }
                params.putString(entry.first, text)
            } else if (value is Int) {
                params.putInt(entry.first, value)
            } else if (value is Double) {
                params.putDouble(entry.first, value)
            } else if (value is Float) {
                params.putFloat(entry.first, value)
            } else if (value is Boolean) {
                params.putBoolean(entry.first, value)
            } else if (value is Long) {
                params.putLong(entry.first, value)
            } else {
                // A null value, or any type not listed above, ends up here. It nests
                // BundleUtils.bundleOf(entry), built from the whole pair, not from value. An
                // exception is reported as a non-fatal issue and the key is simply left out.
                try {
                    params.putBundle(entry.first, BundleUtils.bundleOf(entry))
                } catch (e: Exception) {
                    DSQApplication.LogNonFatalIssue("addFieldToParam", e)

                }

            }
        }

        // Suppresses the same event when it was already sent within the last second
        private fun shouldSentEvent(eventName: String): Boolean {
            // The absolute difference accepts a stored time on either side of now. For example,
            // with the last send at t=10000 ms, a call at t=10800 is suppressed (800 ≤ 1000), and
            // a call at t=11001 is allowed.
            val shouldNotSent =
                    eventsSented.containsKey(eventName) && abs(
                            (eventsSented[eventName]
                                    ?: 0L) - DateTime.now().millis
                    ) <= ONE_SECOND_AT_MILLIS
            // A suppressed call returns early and does not update the stored time. Calls every 500
            // ms after a send at 0 are therefore blocked at 500 and 1000 and allowed again at
            // 1500.
            if (shouldNotSent) {
                return false
            }
            // Only calls that are allowed record their time, so the window is measured from the
            // last event actually let through.
            eventsSented[eventName] = DateTime.now().millis
            return true
        }

        /**
         * Returns at once; the closure receives the product, shop, price and index and runs on the
         * IO thread.
         */
        fun sendSelectContentEvent(product: ProductModel, shop: ShopModel, price: Int, index: Int) {
            runOnIOThread(FirebaseUtilitiesCompanionSendSelectContentEventClosure(product, shop, price, index))
        }

        /**
         * Sets a user attribute only with analytics consent and only when both name and value are
         * non-empty; otherwise the call does nothing.
         */
        fun setUserProperty(name: String, fieldValue: String) {
            try {
                if (canSentEvent() && !StringUtils.isNullOrEmpty(name) && !StringUtils.isNullOrEmpty(
                                fieldValue
                        )
                ) {
                    DSQApplication.getFirebaseAnalytics().setUserProfile(name, fieldValue)
                }
            } catch (e: Exception) {
                // Any exception from the analytics call is logged and swallowed, so callers never
                // see it.
                Timber.e(e)
            }
        }

        /**
         * Passes the user id to HiAnalytics only with consent. Unlike setUserProperty, it does not
         * check for an empty id.
         */
        fun loginUser(userId: String) {
            if (!canSentEvent()) {
                return
            }
            HiAnalytics.getInstance(DSQApplication.getContext()).setUserId(userId)
        }

        /**
         * Returns at once. Building and sending the event happen in a closure on the IO thread, so
         * the event is sent after this call returns.
         */
        fun logEvent(
                name: String,
                parameter: Pair<String, Any?>? = null,
                sendToFacebook: Boolean? = false
        ) {
            runOnIOThread(FirebaseUtilitiesCompanionLogEventClosure(parameter, name, sendToFacebook))
        }

        /**
         * Drops stored events without sending them.
         */
        fun clearPreviousEvents() {
            eventsToBeSent.clear()
        }

        /**
         * Converts every value with toString before building the bundle, so numbers and booleans
         * reach analytics as text; a rating of 4 is sent as "4".
         */
        fun logEventWithVarargs(name: String, parameters: List<Pair<String, Any>>) {
            val bundle = Bundle()
            parameters.forEach {
                bundle.putString(it.first, it.second.toString())
            }
            logEventWithParams(
                    name,
                    bundle
            )
        }

        /**
         * Changes the given bundle in place and returns that same instance, or null when given
         * null. Callers' bundles therefore come back with their strings already replaced.
         */
        fun sanitiseParameters(parameters: Bundle?, eventCharactersReplacement: ArrayList<KmmConfigurationModel.EventReplacingCharactersModel> = Singleton.sharedInstance.eventReplacingCharactersModel): Bundle? {

            parameters?.let {
                (it.keySet() ?: arrayListOf<String>()).forEach { key ->
                    val value = it.get(key) as? List<*>
                    // For a value that is not a list, only strings are rewritten, using the same
                    // sequential fold as addFieldToParam. Numbers, booleans and nested bundles
                    // that are not in a list stay unchanged.
                    if (value == null) {
                        if (it.get(key) is String) {
                            val text = eventCharactersReplacement.fold(it.get(key).toString()) { acc, item ->
                                acc.replace(item.character, item.replacement)
                            }
                            it.putString(
                                    key,
                                    text
                            )
                        }
                        return@forEach
                    }
                    // Goes only one level deep. Each list element that is a bundle has its own
                    // string values rewritten, while anything nested deeper, and list elements
                    // that are not bundles, stay unchanged.
                    value.forEach { element ->
                        val bundle = element as? BaseBundle
                        bundle?.let { bundle ->
                            (bundle.keySet() ?: arrayListOf<String>()).forEach { nestedKey ->
                                if (bundle.get(nestedKey) is String) {
                                    val text = eventCharactersReplacement.fold(bundle.get(nestedKey).toString()) { acc, item ->
                                        acc.replace(item.character, item.replacement)
                                    }
                                    bundle.putString(
                                            nestedKey,
                                            text
                                    )
                                }
                            }
                        }
                    }
                }
            }
            return parameters
        }
        /**
         * The detached order is handed to a closure that runs on the IO thread and does the
         * impression logging.
         */
        fun sendPreviousOrdersImpressions(orderInput: OrderModel) {
            // Unmanaged objects cannot be copied; fall back to the given instance
            val order = try {
                // copyFromRealm returns an unmanaged copy. The closure therefore reads a snapshot
                // of the order rather than the live managed object.
                orderInput.copyFromRealm()
            } catch (e: Exception) {
                orderInput
            }
            runOnIOThread(FirebaseUtilitiesCompanionSendPreviousOrdersImpressionsClosure(order))
        }

        /**
         * Sends every stored event through logEventWithParams and then empties the list. With
         * consent now on, each event reaches analytics, and allowlisted ones reach MoEngage for
         * the first time, because MoEngage was blocked by the same consent check when they were
         * stored.
         */
        fun sendPreviousEvents() {
            eventsToBeSent?.forEach { event ->
                logEventWithParams(
                        event.name,
                        event.parameters
                )
            }
            // Runs after the loop, so no stored event is removed before it has been passed to
            // logEventWithParams.
            clearPreviousEvents()
        }


        /**
         * Central send path: sanitise, optionally MoEngage, then analytics or the stored queue,
         * then optionally Facebook. Each destination is checked independently.
         */
        fun logEventWithParams(
                name: String,
                parameters: Bundle?,
                sendToFacebook: Boolean? = false
        ) {
            val properties =
                    Properties()
            // bundle is the caller's own parameters object after sanitising, not a copy.
            val bundle = sanitiseParameters(parameters)
            bundle?.let {
                // MoEngage receives a single attribute, keyed by the event name, whose value is
                // the whole bundle's toString text, not one attribute per parameter. With a null
                // bundle the properties stay empty.
                properties.addAttribute(
                        name,
                        it.toString()
                )
            }
            if (shouldSendEventToMoEngage(name)) {
                MoEAnalyticsHelper.trackEvent(
                        DSQApplication.getContext(), name,
                        properties
                )
            }
            // With consent the event is sent at once. Without consent it is stored only while
            // trackers are unchanged, and otherwise it is dropped entirely.
            if (canSentEvent()) {
                analytics.onEvent(name, bundle)
            } else if (!hasChangedTrackers()) {
                eventsToBeSent.add(FirebaseEventModel(name, bundle))
            }
            // A null flag counts as false. Facebook gets the sanitised bundle only when analytics
            // consent is on; events that were stored are not replayed to Facebook.
            if (sendToFacebook == true && canSentEvent()) FacebookUtilities.logCustomEvent(name, parameters = bundle)
        }

        /**
         * The rating feedback the user submitted, as the user_feedback event.
         */
        fun sendFeedbackEvent(feedBackModel: FeedBackModel) {
            // Goes through logEventWithVarargs, so the rating, version and posted flag are sent as
            // strings. A null message is sent as an empty string rather than left out.
            logEventWithVarargs(
                AccentureEventNames.userFeedback,
                listOf(
                    "rating" to feedBackModel.rating,
                    "app_version" to feedBackModel.appVersion,
                    "posted_to_store" to feedBackModel.postedToStore,
                    "message" to feedBackModel.message.orEmpty(),
                    "id" to feedBackModel.uuid
                )
            )
        }

        /**
         * Sends main_view_tapped_order with the tapped position under the index key.
         */
        fun sendPendingOrderEvent(status: String, isDaas: Boolean, position: Int) {
            val bundle = Bundle()
            bundle.run {
                putInt(ParameterNames.index, position)
                putString(ParameterNames.status, status)
                // The flag is stored as the text "true" or "false", not as a Bundle boolean.
                putString(ParameterNames.daas, isDaas.toString())
            }
            logEventWithParams(EventNames.main_view_tapped_order, bundle)
        }

        /**
         * Builds the parameters for a product or offer click without sending them; the caller
         * passes the bundle to a logging method.
         */
        fun getEventParametersOnProductOrOfferClick(position: Int?, shopId: String?, shopTitle: String?, productId: String?, productName: String?, searchTerm: String?, businessVertical: String?): Bundle {
            val params = Bundle()
            // Each nullable argument is added only when present, so a null position or id leaves
            // its key out of the bundle.
            position?.let { params.putInt("position", it) }
            shopId?.let { params.putString("shop_id", it) }
            shopTitle?.let { params.putString("shop_title", it) }
            productId?.let { params.putString("product_id", it) }
            productName?.let { params.putString("product_name", it) }
            // Unlike the fields above, vertical and search_term are always written, with a null
            // value when the argument is null.
            params.putString("vertical", businessVertical)
            params.putString(ParameterNames.search_term, searchTerm)

            // Coordinates come from the currently selected address at the moment this is called
            // and are stored as text; with no selected address, both keys are left out.
            val selectedAddress = AddressManager.sharedInstance.selectedAddress
            selectedAddress?.let {
                params.putString("latitude", it.latitude.toString())
                params.putString("longitude", it.longitude.toString())
            }

            return params
        }
    }
}
