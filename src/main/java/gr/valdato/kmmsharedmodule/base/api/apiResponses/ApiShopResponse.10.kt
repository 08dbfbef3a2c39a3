/*
 * Describes one shop as decoded from JSON by kotlinx.serialization, carrying its contact data,
 * order and payment switches, menus, categories, opening times, images and policies. Every
 * constructor parameter has a default, so a payload missing any key still decodes and that
 * property keeps null, false or 0. Most properties override members of ApiResponse, so code
 * written against that base type can read them. The six annotated properties exist only on this
 * class and are bound to JSON keys that differ from their Kotlin names. All properties are var, so
 * callers may change a decoded instance in place.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations set the JSON keys: filtered_categories fills categoriesMenus with
 * shop categories, filtered_categories_menus fills extraCategories with category menus, and
 * plusDiscountStatus fills synergyDiscount, while the unannotated categories and categories_menus
 * keep their own names as keys. Renaming an annotated property leaves its key unchanged, but
 * renaming an unannotated one changes its key. birth_month and header_image are not nullable, so
 * an absent key yields false or 0, but an explicit JSON null fails decoding unless the Json
 * instance coerces input values. menuTypeCategories defaults to false, not null.
 */
@Serializable
class ApiShopResponse(

        override var id: String? = null,
        override var slug: String? = null,
        override var description: String? = null,
        override var phone: String? = null,
        override var addresses: ApiAddress? = null,
        override var delivery: Boolean? = null,
        override var takeaway: Boolean? = null,
        override var takeawayPayment: Boolean? = null,
        override var online_order: Boolean? = null,
        override var confirmed: Boolean? = null,
        override var rating: Int? = null,
        override var discounts: ArrayList<ApiDiscount>? = null,
        override var food_menus: ArrayList<ApiFoodMenu>? = null,
        override var categories: ArrayList<ApiShopCategory>? = null,
        override var value_tags: ArrayList<ApiValueTag>? = null,
        override var categories_menus: ArrayList<ApiCategoryMenu>? = null,
        @SerialName("filtered_categories")
        var categoriesMenus: ArrayList<ApiShopCategory>? = null,
        @SerialName("filtered_categories_menus")
        var extraCategories: ArrayList<ApiCategoryMenu>? = null,
        override var parking_address: String? = null,
        override var parking_free: Int? = null,

        override var minimum_order_value: Double? = null,
        override var customer_may_pick_up: Int? = null,
        override var shopurl: String? = null,
        override var adults_need_permission: Int? = null,
        override var min_perc_preorder_amount: Int? = null,
        var pickup_instructions: String? = null,
        var preparation_time: Int? = null,
        override var mobile_customer: Boolean? = null,
        override var shop_contact: IntegratorModel? = null,
        override var avoid_contact: ArrayList<ApiContactAvoidance>? = null,
        override var query: ArrayList<Int>? = null,

        @SerialName("plusDiscountStatus")
        var synergyDiscount: ApiSynergy? = null,

        override var image_id_url: String? = null,
        override var open_time: Long? = null,
        override var close_time: Long? = null,
        override var service_open_time: Long? = null,
        override var service_close_time: Long? = null,
        override var logo: ApiImageResponse? = null,
        override var cover_image: ApiImageResponse? = null,
        override var canOrderByAppointment: Boolean? = null,
        override var EOF: Int? = null,
        override var firstProductId: Int? = null,
        override var t2s: Boolean? = null,
        override var tipsy: MonitoringInfo? = null,
        override var orderChargePolicies: ArrayList<ApiOrderChargePolicies?>? = null,
        override var orderCancelPolicies: ArrayList<ApiOrderCancelPolicies?>? = null,
        override var menuTypeCategories: Boolean? = false,
        override var edenred: EdenredModel? = null,
        override var payment_methods: Int? = null,
        override var catering: String? = null,
        override var easymo_pay_enabled: Boolean? = null,
        override var pay_on_site_enabled: Boolean? = null,
        override var voucher_enabled: Boolean? = null,

        override var tax_free: Boolean? = null,

        override var oneclick_enabled: Boolean? = null,
        override var card_enabled: Boolean? = null,
        override var mobile_payment_enabled: Boolean? = null,
        override var apple_pay_enabled: Boolean? = null,
        override var gpay_enabled: Boolean? = null,

        override var return_to_shop: Boolean? = null,
        override var interesting_place: Int? = null,
        override var food_and_drinks: String? = null,
        override var ichnilasia: Int? = null,
        override var sights: Boolean? = null,
        override var movie: Double? = null,
        override var kids: Long? = null,
        override var esport: String? = null,
        override var casino: Boolean? = null,
        override var escape_room: Boolean? = null,
        override var pool: Boolean? = null,
        override var beach: Boolean? = null,
        override var neofit: String? = null,
        override var shop_category: Boolean? = null,
        override var rated: Int? = null,

        override var nPOS: Int? = null,
        override var queueId: Int? = null,
        @SerialName("menus_filters_menus")
        var menusFilterMenus: ArrayList<ApiMenusFilterMenus>? = null,
        @SerialName("all_categories")
        var allCategories: ArrayList<ApiCategory>? = null,
        override var reservationSlots: Int? = null,
        override var smart_slot: String? = null,
        override var birth_month: Boolean = false,
        override var header_image: Int = 0,
        override var nPOS_support_instructions: String? = null,
        override var POS_template_id: String? = null,
        override var legal_info: ApiShopLegalInfoReponse? = null,
        override var delivery_zones: ArrayList<ApiZones>? = null,
) : ApiResponse()
