/*
 * Holds relative request paths for the API as string constants, with no host or leading slash.
 * Most are fixed. Some carry segments in braces that this object never fills, and one already
 * carries a query string.
 */
package gr.valdato.kmmsharedmodule.api

object KmmEndpointConstants {
    const val GET_CONTESTS = "api/contests"
    const val GET_CONTESTS_PARTICIPATIONS = "api/contest-participants"
    const val SECTIONS = "api/sections"
    const val DISCOVER_FILTERS = "api/discover-filters"
    /**
     * This path already has a query part, so any added parameter must start with "&", not "?".
     */
    const val DISCOVER_ITEMS = "api/box/discoverItems?includeAllDrinks=true"
    const val PROMO_CAMPAIGNS = "api/promos/campaigns"
    const val LOYALTY_CAMPAIGNS = "api/box/loyalty/campaigns"
    const val BANNERS = "api/banners"

    const val CHECKOUT_GET_INFO = "api/checkout-info"

    const val GET_NOT_RATED_SHOPS_WITH_ORDER = "api/rating/user"

    const val PAYMENT_GET_TOKEN = "api/payment/token"
    const val PAYMENT_GET_CARDS = "api/payment/getCards"
    const val PAYMENT_GET_EDENRED_STATUS = "api/payment/edenred/status"
    /**
     * {boxId} is literal text here, and anything appended follows the trailing slash directly.
     */
    const val PAYMENT_CARDS_CONVERSION_STEPS = "api/cards/{boxId}/loyalty/points/"
    const val PAYMENT_CARDS_VERIFY = "api/cards/loyalty/verify/"
    const val PAYMENT_INIT = "api/payment/initiate"
    const val PAYMENT_EDENRED_LOGIN = "api/payment/edenred/login"
    const val REWARDS_GET = "api/rewards"
    const val REWARDS_CLAIM = "api/rewards/claim"

    /**
     * Only this path carries a version segment; the other order paths do not.
     */
    const val ORDERS_CREATE = "api/v2/orders"
    const val ORDERS_CANCEL = "api/orders/failed/{id}"
    const val ORDERS_GET_BY_FRIENDLY_IDS = "api/orders/find"
    const val ORDERS_LIVE_TRACKING_BY_FRIENDLY_ID = "api/orders/live-tracking"
    const val ORDERS_GET = "api/orders/get/userList"
    const val ORDERS_UPDATE_STATUS = "api/orders/updateStatus"

    const val SHOP_GET_BY_VANITY_URL = "api/shops/findShopByVanityUrl"
    /**
     * Takes three placeholders, so latitude and longitude go into the path itself, not a query
     * string.
     */
    const val SHOP_GET_CAN_DELIVERY_TO_COORDS = "api/food/canDeliverToCoords/{shopId}/{lat}/{lng}"
    const val SHOP_GET_DAAS_AVAILABLE = "api/shops/{collectionType}/daas-available"

    const val COUPONS_ADD_COUPON = "api/coupon-wallet"
    const val COUPONS_MAIN_VIEW = "api/coupon-wallet/main-view/{couponsType}"
    const val COUPONS_GET_CHECKOUT = "api/coupon-wallet/checkout/{collectionType}"
    const val COUPONS_CHECK_COUPON = "api/coupons/{code}/check"
    const val COUPONS_REDEEM_COUPON = "api/coupons/{code}/redeem"

    const val SM_CHECK_ORDER = "api/integration/supermarket/order/check"

    const val USER_PREFERRED_LANGUAGE = "api/users/preferred-language"
}
