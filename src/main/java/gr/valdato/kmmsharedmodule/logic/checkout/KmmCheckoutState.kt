/*
 * Immutable UI state for the checkout screen. KmmCheckoutState holds the header and cart-button
 * texts, a total price and a Sections bundle, and each nullable member of that bundle describes
 * one checkout block. The nested data classes are plain values. A few flags, such as subtitle,
 * showAddCardIcon and shouldStartAnimation, are getters computed from other fields on each read,
 * so a copy() that changes the source field keeps them consistent. Default titles come from
 * getStringRes whenever a constructor call omits them.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum

/**
 * Kotlin evaluates default arguments on every constructor call, so headerTitle and cartButtonTitle
 * are looked up through getStringRes at construction and never afterwards. uuid overrides the one
 * in BaseState and defaults to an empty string, whereas TipDonationSection generates its own uuid.
 */
data class KmmCheckoutState(
    val headerTitle: String = getStringRes(MR.strings.complete_order),
    val showCartButton: Boolean = false,
    val cartButtonTitle: String = getStringRes(MR.strings.send_it),
    val cartButtonQuantityText: Int = 0,
    val cartButtonExtraBenefitText: String = "",
    val cartButtonBottomText: String? = null,
    val totalPrice: Int = 0,
    val sections: Sections = Sections(),
    override var uuid: String = ""
) : BaseState() {
    /**
     * Every section defaults to null, so Sections() carries no data for any block. Callers must
     * null-check each section before reading it.
     */
    data class Sections(
        val discountSection: DiscountSection? = null,
        val paymentCampaign: PaymentCampaignSection? = null,
        val paymentSection: PaymentSection? = null,
        val tipSection: TipDonationSection? = null,
        val donationSection: TipDonationSection? = null,
        val deliverySection: DeliverySection? = null,
        val invoiceSection: InvoiceSection? = null,
        val bagsSection: BagsSection? = null,
        val productsReplacementSection: ReplacementSection? = null,
        val contactSection: ContactSection? = null,
        val commentSection: CommentSection? = null,
        val mbSection: MBSection? = null,
        val priceBreakDownSection: PriceBreakDownSection? = null
    )

    /**
     * items is an ordered list of preformatted title and value strings. infoButtonText and
     * shouldShowInfoButton are set independently, and nothing ties one to the other.
     */
    data class PriceBreakDownSection(
        val infoButtonText: String?,
        val items: List<Item>,
        val shouldShowInfoButton: Boolean
    ) {
        data class Item(
            val title: String,
            val value: String
        )
    }

    data class MBSection(
        val title: String,
        val description: String
    )

    data class PaymentCampaignSection(
        val paymentCampaign: KmmPaymentCampaign
    )

    data class ReplacementSection(
        val title: String,
        val replacementMethod: KmmProductReplacementMethodEnum,
        val showArrow: Boolean
    ) {
        /**
         * This getter reads replacementMethod.title on each access. It is not a constructor
         * property, so equals, hashCode and toString ignore it, and changing replacementMethod
         * through copy() changes it too.
         */
        val subtitle: String
            get() = replacementMethod.title

        /** Recomputed from showArrow on every read: the row is interactive exactly when the arrow is shown. */
        val isUserInteractive: Boolean
            get() = showArrow
    }

    data class CommentSection(
        val title: String,
        val hintText: String,
        val isChecked: Boolean,
        val maxLines: Int,
        val maxLength: Int,
        val comment: String?
    )

    /**
     * The same class serves both tipSection and donationSection. Because the uuid default calls
     * randomUUID on each construction, two sections built with equal content differ unless a uuid
     * is passed. copy() keeps the existing uuid. It also shares the same amounts list, so mutating
     * that list affects every copy.
     */
    data class TipDonationSection(
        val title: String = "",
        val description: String = "",
        val amounts: ArrayList<AmountElement>,
        val isExpandable: Boolean = false,
        val uuid: String = randomUUID()
    ) {
        /**
         * Amounts are whole integers; valueInCents holds the amount in cents. onEditShownText
         * defaults to an empty string, separate from label.
         */
        data class AmountElement(
            val label: String,
            val valueInCents: Int,
            val isSelected: Boolean,
            val onEditShownText: String = ""
        )
    }

    /**
     * Only value has no default, so a caller can build this from just the phone value and get the
     * localized title and hint.
     */
    data class ContactSection(
        val title: String = getStringRes(MR.strings.box_checkout_contact_phone),
        val hintText: String = getStringRes(MR.strings.enter_contact_phone),
        val value: String?,
        val errorText: String? = null
    )

    data class BagsSection(
        val title: String,
        val subtitle: String?,
        val isChecked: Boolean,
        val isChangeable: Boolean
    )

    data class InvoiceSection(
        val title: String,
        val isChecked: Boolean,
        val subtitle: String?
    )

    /**
     * The default title is the same pickup string that OrderType.title uses. deliveryTime may be
     * null, but address is always required.
     */
    data class DeliverySection(
        val title: String = getStringRes(MR.strings.pickup),
        val orderType: OrderType,
        val deliveryTime: DeliveryTime?,
        val address: Address
    ) {
        data class Address(
            val type: KmmAddressTypeEnum,
            val title: String,
            val addressText: String,
            val isTakeaway: Boolean,
            val isArrowVisible: Boolean,
            val isUserInteractive: Boolean
        )

        data class DeliveryTime(
            val type: KmmMyBoxDeliverTimeType,
            val title: String
        )

        /**
         * selectedType defaults to DELIVERY even when isDeliveryEnabled is false. No check here
         * makes the selection agree with the two enabled flags.
         */
        data class OrderType(
            val title: String = getStringRes(MR.strings.pickup),
            val selectedType: KmmOrderTypeEnum = KmmOrderTypeEnum.DELIVERY,
            val deliveryText: String,
            val takeawayText: String,
            val isTakeawayEnabled: Boolean,
            val isDeliveryEnabled: Boolean
        )
    }

    data class PaymentSection(
        val title: String = getStringRes(MR.strings.box_checkout_payment_title),
        val paymentTitle: String,
        val expirationText: String?,
        val method: KmmPaymentMethod
    )

    /**
     * Each discount kind is optional on its own, so any combination of the four may be present.
     */
    data class DiscountSection(
        val boxPoints: BoxPoints?,
        val smLoyalty: SMLoyalty?,
        val coupons: Coupons?,
        val bankLoyalty: BankLoyalty?
    ) {
        data class BoxPoints(
            val value: String,
            val title: String,
            val isChecked: Boolean
        )

        data class SMLoyalty(
            val leftTexts: Texts?,
            val logo: KmmImage?,
            val title: String,
            val showSwitch: Boolean,
            val isEnabled: Boolean,
            val isChecked: Boolean
        ) {
            data class Texts(
                val youHave: String,
                val points: String,
                val pointsText: String,
                val cardName: String
            )

            /**
             * This is the exact inverse of showSwitch. For example, showSwitch false gives true,
             * so the switch and the add-card icon are never shown together.
             */
            val showAddCardIcon: Boolean
                get() = !showSwitch
        }

        data class Coupons(
            val counter: String?,
            val discount: String?,
            val imageBackground: KmmImage?,
            val imageBackgroundTintColor: String?,
            val imageForegroundTintColor: String?,
            val title: String,
            val isChecked: Boolean,
            val isDFY: Boolean
        ) {
            /**
             * This is true only while isChecked is false and discount passes isNotNullOrEmpty.
             * Checking the coupon makes it false even when a discount text exists.
             */
            val shouldStartAnimation: Boolean
                get() = !isChecked && discount.isNotNullOrEmpty()
        }

        /**
         * isChecked is stored separately from the choice of Right variant, so a Right.Checked
         * value does not set isChecked by itself.
         */
        data class BankLoyalty(
            val left: Left,
            val right: Right,
            val isChecked: Boolean
        ) {
            data class Left(
                val topIcon: KmmImage? = null,
                val backgroundShouldBeVisible: Boolean = false,
                val largeIcon: KmmImage? = null,
                val amount: String? = null
            )

            /**
             * With exactly three subclasses in a sealed class, a when over Right can be exhaustive
             * without an else branch. Adding a variant forces every such when to handle it.
             */
            sealed class Right {
                data class Verified(
                    val topText: String? = null,
                    val topIcon: KmmImage? = null,
                    val bottomText: String? = null
                ) : Right()

                data class NotVerified(
                    val topTextWithIcon: String? = null,
                    val topIcon: KmmImage? = null,
                    val bottomTextWithIcon: String? = null,
                    val textWithoutIcon: String? = null
                ) : Right()

                data class Checked(
                    val topTextWithIcon: String? = null,
                    val topIcon: KmmImage? = null,
                    val bottomTextWithIcon: String? = null,
                    val textWithoutIcons: String? = null
                ) : Right()
            }
        }
    }

    /**
     * There are ten constants, and none of them corresponds to the discount, MB or price-breakdown
     * sections. Ordinals follow declaration order, so inserting a constant shifts the ordinal of
     * every constant after it.
     */
    enum class Type {
        INVOICE,
        COMMENT,
        BAGS,
        PRODUCTS_REPLACEMENT,
        CONTACT_PHONE,
        DELIVERY_SECTION,
        PAYMENT,
        TIP,
        DONATION,
        PAYMENT_CAMPAIGN
    }
}
