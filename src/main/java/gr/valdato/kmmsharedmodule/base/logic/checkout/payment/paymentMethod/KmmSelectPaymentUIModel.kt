/*
 * Describes the payment-selection screen as a title plus a list of sections, where each kind of
 * section reports a position used to order the list. Headers and campaign banners use fixed
 * positions. Method rows take their position from the payment method and derive their title,
 * reward visibility and enabled state from their own fields.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.payment.paymentMethod

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

data class KmmSelectPaymentUIModel(
    val headerTitle: String = MR.strings.box_checkout_payment_title.getStringRes(),
    val sections: ArrayList<Section> = arrayListOf()
) {
    /**
     * Section type
     */
    sealed class Section {
        /**
         * Lower values come first when the list is sorted by this value.
         */
        abstract val position: Int

        /**
         * Section for headers [Section]
         */
        data class Header(
            val title: String
        ) : Section() {
            /**
             * Ten above the Campaigns value, so a header sorts right after the banner.
             */
            override val position: Int
                get() = Int.MIN_VALUE + 10
        }

        /**
         * Section for campaigns [Section]
         */
        data class Campaigns(
            val paymentCampaign: KmmPaymentCampaign
        ) : Section() {
            override val position: Int
                get() = Int.MIN_VALUE
        }

        /**
         * Section for methods [Section]
         */
        data class Method(
            val method: KmmPaymentMethod,
            val pointsFromFirstCardPayment: String? = null,
            val errorMessage: String? = null,
            val rewardsFromPaymentsCampaigns: Pair<String?, String?>? = null,
            val multipleImages: Pair<KmmImage?, KmmImage?>? = null,
            val singleImage: KmmImage? = null
        ) : Section() {
            override val position: Int
                get() = method.position

            val title
                get() = method.displayTitle

            /**
             * True whenever the reward pair is set, even if both of its strings are null.
             */
            val rewardsFromPaymentsCampaignsShouldBeVisible: Boolean
                get() = rewardsFromPaymentsCampaigns != null
                        || singleImage != null
                        || multipleImages != null

            /**
             * A row is enabled when it has no error message or an empty one.
             */
            val isEnabled: Boolean
                get() = errorMessage == null || errorMessage.isEmpty()
        }
    }
}
