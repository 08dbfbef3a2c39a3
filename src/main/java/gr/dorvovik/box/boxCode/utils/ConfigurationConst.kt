/*
 * Constants and default lists read elsewhere in the app: rating thresholds, ordering and loyalty
 * limits, search and referral caps, and default tip and group values.
 */
package gr.dorvovik.box.boxCode.utils

object ConfigurationConst {
    const val DEFAULT_kZoomLevel = 18.0f
    const val RATING_GOOD_LIMIT = 4.4
    const val RATING_OK_LIMIT = 3.9
    const val RATING_EXCELLENT_LIMIT = 5.0
    const val MINIMUM_RATINGS_TO_SHOW = 5

    const val FOR_YOU_SHOP_CATEGORY_POSITION = -10

    const val PRODUCT_MAX_ITEMS_PER_ORDER = 1000

    const val LOYALTY_POINTS_TO_REDEEM_RATE = 1200
    const val LOYALTY_RULE_STEP_IN_EURO_FOR_REDEMPTION = 3

    const val SHOP_MINIMUM_SHOPS_LIMIT = 27

    const val SEARCH_HISTORY_MAX_ITEMS = 5
    const val MINIMUM_DISCOVER_SEARCH_CHARACTERS = 3
    const val BAF_REFERRALS_LIMIT = 50

    /**
     * val fixes only the reference; as ArrayLists these lists can still be changed in place, and
     * all callers share the one instance.
     */
    val DEFAULT_TIP_OPTIONS = arrayListOf(50, 100, 150, 200, 500)

    val GROUP_1 = arrayListOf(5, 5, 5)
    val GROUP_2 = arrayListOf(10, 5, 5)
}
