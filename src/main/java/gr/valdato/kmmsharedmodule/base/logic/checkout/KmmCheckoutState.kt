/*
 * Immutable model of a checkout screen: a header title, a cart button with its quantity and
 * benefit text, a total price, and one Sections holder whose fields describe the screen's parts.
 * KmmCheckoutState extends BaseState and overrides its uuid. Every field of Sections is nullable
 * and defaults to null, so a state built with defaults carries no sections. Default strings call
 * getStringRes inside default arguments, so they are looked up again on each constructor call that
 * leaves them out. As data classes, all these types compare by their constructor properties, and
 * copy() produces the changed versions.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmAddressTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmMyBoxDeliverTimeType
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmProductReplacementMethodEnum

/**
 * uuid is the only var here and defaults to an empty string; every other top-level property is a
 * val, so changing any of them means building a new instance, usually with copy().
 */
data class KmmCheckoutState(
    val headerTitle : String = getStringRes(MR.strings.complete_order),
    val showCartButton : Boolean = false,
    val cartButtonTitle : String = getStringRes(MR.strings.send_it),
    val cartButtonQuantityText : Int = 0,
    val cartButtonExtraBenefitText : String = "",
    val totalPrice: Int = 0,
    val sections : Sections = Sections(),
    override var uuid : String = "",
) : BaseState() {
    /**
     * Lists ten section kinds; discountSection, mbSection and priceBreakDownSection in Sections
     * have no matching constant here.
     */
    enum class Type {
        INVOICE, COMMENT, BAGS, PRODUCTS_REPLACEMENT, CONTACT_PHONE, DELIVERY_SECTION, PAYMENT, TIP, DONATION, PAYMENT_CAMPAIGN
    }

    data class Sections(
        val discountSection : DiscountSection? = null,
        val paymentCampaign : PaymentCampaignSection? = null,
        val paymentSection : PaymentSection? = null,
        val tipSection : TipDonationSection? = null,
        val donationSection : TipDonationSection? = null,
        val deliverySection : DeliverySection? = null,
        val invoiceSection : InvoiceSection? = null,
        val bagsSection : BagsSection? = null,
        val productsReplacementSection : ReplacementSection? = null,
        val contactSection : ContactSection? = null,
        val commentSection : CommentSection? = null,
        val mbSection : MBSection? = null,
        val priceBreakDownSection : PriceBreakDownSection? = null,
    )

    data class DiscountSection(
        val boxPoints: BoxPoints?, val smLoyalty: SMLoyalty?, val coupons: Coupons?, val bankLoyalty: BankLoyalty?
    ) {
        data class BankLoyalty(
            val left: Left, val right: Right, val isChecked: Boolean
        ) {
            /**
             * Sealed, so a when expression over Right must handle Verified, NotVerified and
             * Checked, and no other subclass can be added outside this file.
             */
            sealed class Right {
                data class Verified(
                    val topText: String? = null, val topIcon: KmmImage? = null, val bottomText: String? = null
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

            data class Left(
                val topIcon: KmmImage? = null,
                val backgroundShouldBeVisible: Boolean = false,
                val largeIcon: KmmImage? = null,
                val amount: String? = null
            )
        }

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

            /**
             * Derived on each read and kept out of equals and copy: when showSwitch is false the
             * add-card icon shows, so at most one of the two is on.
             */
            val showAddCardIcon: Boolean get() = !showSwitch

            data class Texts(
                val youHave: String,
                val points: String,
                val pointsText: String,
                val cardName: String
            )
        }

        data class Coupons(
            val counter: String?,
            val imageBackground: KmmImage?,
            val imageBackgroundTintColor: String?,
            val imageForeground: KmmImage?,
            val imageForegroundTintColor: String?,
            val title: String,
            val isChecked: Boolean
        )
    }

    /**
     * title has a default but paymentTitle and method must always be given.
     */
    data class PaymentSection(
        val title: String = getStringRes(MR.strings.payment),
        val paymentTitle: String,
        val method: KmmPaymentMethod
    )

    data class PaymentCampaignSection(
        val paymentCampaign: KmmPaymentCampaign
    )

    data class DeliverySection(
        val title: String = getStringRes(MR.strings.pickup),
        val orderType: OrderType,
        val deliveryTime: DeliveryTime?,
        val address: Address,
    ) {
        /**
         * The default selectedType is DELIVERY, while the default title is the pickup string;
         * callers wanting consistent text pass both.
         */
        data class OrderType(
            val title: String = getStringRes(MR.strings.pickup),
            val selectedType: KmmOrderTypeEnum = KmmOrderTypeEnum.DELIVERY,
            val deliveryText: String, val takeawayText: String,
            val isTakeawayEnabled : Boolean, val isDeliveryEnabled: Boolean
        )

        data class DeliveryTime(
            val type: KmmMyBoxDeliverTimeType,
            val title: String
        )

        data class Address(
            val type: KmmAddressTypeEnum, val title: String, val addressText: String,
            val isTakeaway: Boolean, val isArrowVisible: Boolean, val isUserInteractive: Boolean,
        )
    }

    /**
     * The default uuid is produced by randomUUID on each construction, so two sections with equal
     * title and amounts still differ under equals. copy() passes the existing uuid along, so a
     * copied section keeps its identity.
     */
    data class TipDonationSection(
        val title: String = "",
        val description : String = "",
        val amounts: ArrayList<AmountElement>,
        val isExpandable: Boolean = false,
        val uuid: String = randomUUID()
    ) {
        /**
         * valueInCents holds the amount in cents; a value of 150 stands for 1.50 of the currency
         * unit. isSelected marks the chosen amount.
         */
        data class AmountElement(
            val label: String, val valueInCents: Int, val isSelected: Boolean, val onEditShownText: String = ""
        )
    }

    data class InvoiceSection(val title: String, val isChecked: Boolean, val subtitle: String?)

    data class BagsSection(
        val title: String, val subtitle: String?, val isChecked: Boolean, val isChangeable: Boolean
    )

    data class ReplacementSection(
        val title: String, val replacementMethod: KmmProductReplacementMethodEnum, val showArrow: Boolean
    ) {
        /**
         * Read from the enum's title at each access rather than stored, so it tracks
         * replacementMethod and plays no part in equals.
         */
        val subtitle: String get() = replacementMethod.title
        /**
         * Mirrors showArrow: the row accepts taps exactly when its arrow shows.
         */
        val isUserInteractive: Boolean get() = showArrow
    }

    /**
     * value may be null when no phone is entered yet. validationFunction takes the entered text
     * and returns a String. Lambdas compare by reference, so two states that hold different lambda
     * instances are never equal.
     */
    data class ContactSection(
        val title: String = getStringRes(MR.strings.box_checkout_contact_phone),
        val hintText: String = getStringRes(MR.strings.enter_contact_phone),
        val value: String?,
        val checkForErrors : Boolean = false,
        val validationFunction : (String) -> String
    )

    /**
     * maxLines and maxLength are carried as given; nothing in this class checks them against the
     * comment text.
     */
    data class CommentSection(
        val title: String,
        val hintText: String,
        val isChecked: Boolean,
        val maxLines: Int,
        val maxLength: Int,
        val comment: String?
    )

    data class MBSection(val title: String, val description: String)

    /**
     * The default items list is a new empty MutableList on each construction. Each Item pairs a
     * title with a value that is already formatted as text.
     */
    data class PriceBreakDownSection(
        val infoButtonText: String?, val items: MutableList<Item> = mutableListOf(), val shouldShowInfoButton: Boolean
    ) {
        data class Item(val title: String, val value: String)
    }
}
