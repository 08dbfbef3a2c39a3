/*
 * Holds shared compile-time constants for the module: count and size limits, time-unit conversion
 * factors, date patterns, error-code strings and text placeholder tokens. Every member except the
 * tip options list is a const val, so its value is inlined where it is used, and changing one
 * needs the dependent code rebuilt. The tip options list is an ordinary val that is created once,
 * when the object is first accessed.
 */
package gr.valdato.kmmsharedmodule.utils

object KmmConfigurationConst {

    const val BAF_REFERRALS_LIMIT = 50

    const val SHOP_NUMBER_OF_PRODUCTS_PER_BAG = 8
    const val SHOP_MINIMUM_SHOPS_LIMIT = 27

    const val RATE_TIME_LIMIT_IN_MILLIS = 45

    const val DEFAULT_DAYS_FOR_SHOP_NEW_TAG = 30
    const val NUMBER_OF_DAYS_FOR_RECENTLY_ACTIVATED_COLLECTION_CAMPAIGN = 15

    /**
     * The value is negative, so a sort by ascending position puts it ahead of every position from
     * 0 up.
     */
    const val FOR_YOU_SHOP_CATEGORY_POSITION = -10

    const val SCHEDULED_ORDERS_LIMIT = 3
    const val CUISINES_LABEL_DISPLAY_LIMIT = 3
    const val MINIMUM_RATINGS_TO_SHOW = 5
    const val MINIMUM_RATING_STARS_FOR_ORDER_REVIEW = 4
    /**
     * Both replace markers are wrapped in underscores, and a text substitution matches them only
     * with the exact case.
     */
    const val BAF_REPLACE_GB = "_GB_"
    const val BAF_REPLACE_EUROS = "_EURO_"

    const val SEARCH_HISTORY_MAX_ITEMS = 5

    const val PRODUCT_MAX_ITEMS_PER_ORDER = 1000
    /**
     * The default buy limit of 99 sits below the per-order maximum of 1000.
     */
    const val SHOP_PRODUCT_BUY_LIMIT_DEFAULT = 99

    const val CHECKOUT_MAX_COMMENT_CHARS = 500
    const val CHECKOUT_SM_PRICE_DIFFERENCE_LIMIT = 10

    const val ADD_TO_WALLET_ERROR_DFY_COUPON_CAN_NOT_BE_ADDED_TO_WALLET =
        "DFY_COUPON_CAN_NOT_BE_ADDED_TO_WALLET"

    const val ORDER_DEFAULT_MINUTES_ESTIMATION_TIME = 30

    const val SUPPORT_PHONE_NUMBER = "2100000000"
    const val SUPPORT_EMAIL = "support@mail.example"
    const val FACEBOOK_URL = "https://www.facebook.com/pg/exampleshop/posts/"
    const val INSTAGRAM_URL = "https://www.instagram.com/exampleshop/"
    const val YOUTUBE_URL = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/"
    /**
     * Joining three labels with this separator gives "a, b, c", which matches the display limit of
     * 3.
     */
    const val CUISINES_LABEL_SEPARATOR_SYMBOL = ", "

    /**
     * 1000L is one second in milliseconds, the same as the seconds divisor, and is typed Long.
     */
    const val DEFAULT_COUNTDOWN_TIME_INTERVAL = 1000L
    /**
     * 3600000 ms is one hour, so 7200000 divided by this gives 2.
     */
    const val MILLISECONDS_TO_HOURS_DIVISOR = 3600000
    /**
     * These are Int divisors, so 150000 / 60000 gives 2 and the half minute is dropped.
     */
    const val MILLISECONDS_TO_MINUTES_DIVISOR = 60000
    const val MILLISECONDS_TO_SECONDS_DIVISOR = 1000
    /**
     * The multipliers agree with the divisors: 2 minutes × 60 = 120 s, and 3600 s × 1000 = 3600000
     * ms.
     */
    const val MINUTES_TO_SECONDS_MULTIPLIER = 60
    const val HOUR_TO_SECONDS_MULTIPLIER = 3600
    /**
     * HH is a 24-hour clock and yy is a two-digit year.
     */
    const val COUPON_WALLET_LANDING_PAGE_DATE_FORMAT = "dd/MM/yy, HH:mm:ss"
    const val HOME_POPUPS_DEFAULT_LIMIT = 3
    const val HORIZONTAL_SECTION_MAXIMUM_SHOPS_NUMBER = 10
    const val PROMO_CAMPAIGN_MAXIMUM_SHOPS_NUMBER = 15

    /**
     * 29 is the last whole minute below half an hour.
     */
    const val HALF_HOUR_UPPER_THRESHOLD_IN_MINUTES = 29

    /**
     * This has the same value as COUPON_CODE, so a replacement keyed on either one hits the same
     * text.
     */
    const val BAF_DYNAMIC_LINK_SPECIAL_CHARS = "COUPON_CODE"

    /**
     * The Z pattern letter writes the zone as an offset such as +0000.
     */
    const val ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    const val SWITCHING_THEME_TRANSITION_DURATION = 200L

    const val FIREBASE_GUEST_USER_ID = "Guest"

    const val DEFAULT_LOYALTY_POINTS_RATE = 1600
    const val LOYALTY_RULE_STEP_IN_EURO_FOR_REDEMPTION = 3
    const val LOYALTY_POINTS_TO_REDEEM_RATE = 1200

    const val MINIMUM_DISCOVER_SEARCH_CHARACTERS: Int = 3

    /**
     * 18f is the only Float constant in the object.
     */
    const val DEFAULT_kZoomLevel: Float = 18f

    /**
     * These tokens are matched as exact, case-sensitive substrings.
     */
    const val COUPON_CODE = "COUPON_CODE"
    const val BENEFIT_TEXT = "BENEFIT_TEXT"
    const val EXPIRATION_TEXT = "EXPIRATION_TEXT"
    const val MINIMUM_PRICE_TEXT = "MINIMUM_PRICE_TEXT"
    const val MAXIMUM_PRICE_TEXT = "MAXIMUM_PRICE_TEXT"

    const val DECIMAL_SYMBOL_CHAR = '.'
    /**
     * Swapping the dot for this comma turns 3.50 into 3,50 for display.
     */
    const val DECIMAL_SYMBOL_CHAR_FOR_PRESENTATION = ','

    const val MO_ENGAGE_IN_APP_MESSAGING_DEEPLINK = "deepLink"

    const val ORDER_ALREADY_ACCEPTED_OR_DECLINED_CODE = "ORDRHNDLD"
    const val CREATE_ORDER_ERROR_SHOP_NOT_REGISTERED_CAMPAIGN = "SHOP_NOT_REGISTERED_CAMPAIGN"

    /**
     * These are declared Long, so passing them where a Long is expected needs no conversion.
     */
    const val DAAS_LIVE_TRACKING_INTERVAL: Long = 15
    const val DAAS_SHIPPED_TIME_LIMIT_IN_MINUTES: Long = 45

    const val COUPON_WALLET_CACHE_LIFETIME: Int = 2

    /**
     * The limits descend from 5.0 to 4.4 to 3.9, so checks against them should run from the
     * highest down.
     */
    const val RATING_EXCELLENT_LIMIT = 5.0
    /**
     * A rating of 4.6 is below the excellent limit but at or above this one.
     */
    const val RATING_GOOD_LIMIT = 4.4
    const val RATING_OK_LIMIT = 3.9

    /**
     * A single mutable list shared by every caller; a change made by one caller is seen by all
     * others.
     */
    val DEFAULT_TIP_OPTIONS = arrayListOf(50, 100, 150, 200, 500)

    /**
     * Anchored at both ends with *, so the whole input must consist of the listed characters, and
     * an empty string also matches.
     */
    const val ADD_COUPON_VALIDATION_CHECK =
        "^[A-Za-z\u0391-\u03a9\u03b1-\u03c9\\d\u0386\u0388\u0389\u038a\u038c\u038e\u038f\u03aa\u03ab\u03ac\u03ad\u03ae\u03af\u03cc\u03cd\u03ce\u03ca\u0390\u03cb\u03b0\u0160\u0152\u017d\u0161ark\u0153\u017e\u0178\u00a1\u00a6\u00a7\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff\u203a\u00a4\u00b6\u00b1\u00b9\u00ba\u00b2\u00b3\u00bc\u00bd\u00be\u00a9\u00ae\u2122+ \u00f7_\\-=!@#\$\u20ac\u00a3\u00a5%^&*()''\u0384:;\u00a8?,.\\\\/\\n\\r\u00b0\u2022\u00b7\u2013\u2026]*\$"
}
