/*
 * Holds the immutable screen state of an order's progress view: header title, order status, shop,
 * creation time, display id and an optional list of sections. Each section is a subclass of the
 * sealed Section type, carries its own display data and has a default position number. Most
 * sections default to distinct numbers, but RateCurrentShopSection and CollectedPoints share 11,
 * and DeclinedSection and InfoSection share 10. Default texts come from getStringRes when an
 * object is built without them. Products sections hold their own sealed Item list, and megabyte
 * rewards sections work out from their data and order amount which rewards to show.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiShopResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.communication.domain.KmmOrderProductsGroupModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmProductViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.enums.KmmAvailablePaymentMethodEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderBoxState
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

/**
 * The default header title is resolved through getStringRes each time the constructor runs without
 * one. sections stays null unless it is passed in, and uuid, overridden from BaseState, is the
 * only var in the constructor.
 */
data class KmmOrderStatusState(
    val navigationHeaderTitle: String = getStringRes(MR.strings.order_progress),
    val sections: ArrayList<Section>? = null,
    val orderStatus: KmmOrderStatusEnum = KmmOrderStatusEnum.UNKNOWN,
    val shop: ApiShopResponse? = null,
    val showShadow: Boolean = false,
    val createdAt: String? = null,
    val orderIdForUI: String = "",
    val shouldRemoveMapSection: Boolean = false,
    val isPreviousOrder: Boolean = false,
    override var uuid: String = "",
) : BaseState() {

    /**
     * Every section must supply position. The defaults run from 0 for ShopSection up to 90 for
     * RateOrdersSection, and callers may pass other values.
     */
    sealed class Section {
        abstract val position: Int

        data class ShopSection(
            val status: KmmOrderBoxState,
            val image: KmmImage?,
            override val position: Int = 0,
        ) : Section()

        data class BAFSection(
            val model: KmmSingleBannerSectionModel,
            override val position: Int = 70,
        ) : Section()

        /**
         * Reuses RateOrdersSection.Order for the single order being rated, and shares its default
         * position of 11 with CollectedPoints.
         */
        data class RateCurrentShopSection(
            val title: String,
            val stars: Int,
            val order: RateOrdersSection.Order,
            val enableListener: Boolean,
            override val position: Int = 11,
        ) : Section()

        data class CollectedPoints(
            val leftText: String,
            val euroSymbol: String,
            val collectedPoints: String,
            val collectedEuros: String,
            val pointsText: String,
            override val position: Int = 11,
        ) : Section()

        /**
         * contactCTATitle and comments may be null; comments defaults to null when omitted.
         */
        data class DeliverySection(
            val shippingType: KmmOrderTypeEnum,
            val address: KmmAddress?,
            val contactTitle: String,
            val contactNumber: String,
            val contactCTATitle: String?,
            val comments: String? = null,
            override val position: Int = 12,
        ) : Section()

        /**
         * Order and shop details of an accepted or completed order (code, dates, shop and legal
         * numbers, addresses); the call to action, when there is a receipt, opens it for
         * orderFriendlyId.
         */
        data class DeliveryOrderDetailsSection(
            val items: List<OrderDetailsElement>,
            val orderFriendlyId: String,
            val ctaTitle: String?,
            val clickListener: (String) -> Unit,
            val sectionTitle: String? = null,
            override val position: Int = 13,
        ) : Section()

        /**
         * Defaults to position 10, the same as InfoSection.
         */
        data class DeclinedSection(
            val title: String,
            val description: String?,
            val titleCTA: String,
            val callShopCTATitle: String,
            val number: String,
            override val position: Int = 10,
        ) : Section()

        /**
         * Its four label texts default to string resources looked up at construction. Only
         * ordersToRate has to be supplied.
         */
        data class RateOrdersSection(
            val title: String = getStringRes(MR.strings.help_us_improve),
            val subTitle: String = getStringRes(MR.strings.help_improve_stores),
            val expandedTitle: String = getStringRes(MR.strings.less),
            val collapsedTitle: String = getStringRes(MR.strings.more),
            val shopsLimit: Int = 5,
            val ordersToRate: ArrayList<Order>,
            override val position: Int = 90,
        ) : Section() {

            // Returns the same list instance as ordersToRate, not a copy.
            val allOrders: ArrayList<Order> get() = ordersToRate
            // With 7 orders and shopsLimit 5, this yields the first 5 orders; with 3 orders it
            // yields all 3. A negative shopsLimit makes take throw IllegalArgumentException.
            val collapsedOrders: List<Order> get() = ordersToRate.take(shopsLimit)
            // True only when there are more orders than the limit, so 6 orders with limit 5 gives
            // true and exactly 5 gives false.
            val showButton: Boolean get() = ordersToRate.size > shopsLimit

            data class Order(
                val shopId: String,
                val shopName: String,
                val orderId: String,
                val isDelivery: Boolean,
                val isDaas: Boolean,
                val orderFriendlyId: String,
                val image: KmmImage?,
                val date: String,
                val rateTitle: String,
            )
        }


        /**
         * showSeparator is a var, so it can change after construction. It still takes part in this
         * data class's equals and hashCode.
         */
        data class NotificationSection(
            val title: String,
            val subtitle: String,
            var showSeparator: Boolean,
            override val position: Int = 15,
        ) : Section()

        /**
         * Every text field is optional, and the three progress counters default to 0.
         */
        data class InfoSection(
            val status: KmmOrderStatusEnum,
            val regularTitle: String? = null,
            val boldTitle: String? = null,
            val deliveryTime: String? = null,
            val regularSubtitle: String? = null,
            val regularSubtitleSecond: String? = null,
            val boldSubtitle: String? = null,
            val numberOfProgressBars: Int = 0,
            val currentProgress: Int = 0,
            val lastShimmerActivePosition: Int = 0,
            override val position: Int = 10,
        ) : Section()

        /**
         * Only bottomTitle has a default, a string resource.
         */
        data class SMLoyaltySection(
            val showTopCard: Boolean,
            val topTitle: String,
            val topCardImage: KmmImage?,
            val topSubtitle: String,
            val topCTATitle: String,
            val bottomTitle: String = getStringRes(MR.strings.points_with_order),
            val points: String,
            val cardName: String,
            val orderLogo: KmmImage?,
            override val position: Int = 60,
        ) : Section()

        data class LoyaltySection(
            val title: String,
            val promoBanners: ArrayList<KmmOrderStatusPromoBanner>,
            override val position: Int = 50,
        ) : Section() {
            /**
             * Every field is a var with a default, so a banner can be built empty and filled in
             * later.
             */
            data class KmmOrderStatusPromoBanner(
                var image: KmmAsset? = null,
                var title: String = "",
                var points: Int = 0,
            ) {
                /**
                 * Declared in the body rather than the constructor, so it is left out of equals,
                 * hashCode, toString and copy.
                 */
                var transactionsGroup: String = ""

                /**
                 * Formats the current points value through formatWithDot, so changing points
                 * changes the result.
                 */
                fun getPointsString(): String = points.formatWithDot()
            }
        }

        data class ProductsSection(
            val title: String,
            val paymentTitle: String,
            val totalPrice: String,
            val paymentType: KmmAvailablePaymentMethodEnum,
            val dfuTitle: String?,
            val items: ArrayList<Item>,
            override val position: Int = 80,
        ) : Section() {

            /**
             * Compares the scalar fields but only the count of items, not their contents, and
             * ignores position. Two sections with the same totals and the same number of different
             * items count as equal.
             */
            fun isEqual(item: ProductsSection): Boolean = this.title == item.title &&
                this.paymentTitle == item.paymentTitle &&
                this.totalPrice == item.totalPrice &&
                this.paymentType == item.paymentType &&
                this.dfuTitle == item.dfuTitle &&
                this.items.size == item.items.size

            /**
             * Rows of a products section, each with its own position.
             */
            sealed class Item {
                abstract val position: Int

                data class PriceBreakDownItem(
                    val itemEnum: PriceBreakDownItemEnum,
                    val name: String,
                    val value: String,
                    override val position: Int = 0,
                    val icon: KmmImage? = null,
                ) : Item() {
                    /**
                     * Which charge or discount the row shows; the screen picks the row's icon from it.
                     */
                    enum class PriceBreakDownItemEnum {
                        DELIVERY_TIP,
                        DONATION_TIP,
                        TOTAL_ENV_FEE,
                        WEIGHTED_PRICE_MARGIN,
                        DELIVERY_FEE,
                        SERVICE_FEE,
                        TOTAL_DISCOUNT_PRICE,
                    }
                }

                data class Product(
                    override val position: Int,
                    val item: KmmOrderProductsGroupModel,
                ) : Item()

                data class SMProduct(
                    override val position: Int,
                    val item: KmmProductViewModel,
                ) : Item()
            }
        }

        /**
         * Adds msisdn to a megabyte rewards section. Its position reads as 30 by default because
         * it overrides the parent's property.
         */
        open class SpecialMbRewardsViewModel(
            var msisdn: String?,
            data: ArrayList<RewardModel>,
            orderAmount: Int,
            orderStatus: KmmOrderStatusEnum,
            override val position: Int = 30,
        ) : MegabyteRewardsSection(
            data,
            orderAmount,
            orderStatus,
        )

        /**
         * The order status and disableItems are mutable after construction, while data and
         * orderAmount are fixed.
         */
        open class MegabyteRewardsSection(
            val data: ArrayList<RewardModel>,
            val orderAmount: Int,
            var orderStatus: KmmOrderStatusEnum,
            override val position: Int = 29,
        ) : Section() {

            var disableItems: Boolean = false

            // Accepted rewards win unless in gift mode; otherwise the positive megabyte rewards, sorted.
            fun getInitViewData(giftMode: Boolean = false): ArrayList<RewardModel> {
                // Rewards with a null or non-positive megabytesReward are dropped, and the rest
                // are sorted ascending. For example, rewards of null, 0, 500 and 100 leave 100
                // then 500.
                val initViewData = data.filter { it.megabytesReward ?: 0 > 0 }.sortedBy { it.megabytesReward }
                // map is used only for its side effect. filter keeps the same objects, so
                // canRedeem is updated on the rewards in data too, even when the accepted list is
                // returned.
                initViewData.map { it.canRedeem = it.canRedeem(orderAmount) }
                val acceptedData = data.filter { it.accepted }
                // Outside gift mode, any accepted reward wins. The returned list then holds every
                // accepted reward in data order, whatever its megabytes value. In gift mode, the
                // filtered and sorted list is always returned.
                return if (acceptedData.isNotEmpty() && !giftMode) {
                    ArrayList(acceptedData)
                } else {
                    ArrayList(initViewData)
                }
            }

            /**
             * Uses the same positive-megabytes filter as getInitViewData and ignores accepted
             * flags. It is true whenever that filtered list would be non-empty.
             */
            fun hasAtLeastOneToDisplay() = data.filter { it.megabytesReward ?: 0 > 0 }.isNotEmpty()
        }

        /**
         * Carries only a title and defaults to position 40.
         */
        data class SampleProductSection(
            val title: String,
            override val position: Int = 40,
        ) : Section()
    }
}
