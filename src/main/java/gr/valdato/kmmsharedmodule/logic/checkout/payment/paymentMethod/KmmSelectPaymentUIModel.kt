/*
 * Holds the payment selection screen's title and its sections, each a header, a payment method row
 * or a campaign block. Every section exposes a position: the header and campaign blocks use fixed
 * values near Int.MIN_VALUE, while method rows take theirs, along with their title and enabled
 * state, from the wrapped KmmPaymentMethod.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.payment.paymentMethod

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class KmmSelectPaymentUIModel(
    val headerTitle: String = getStringRes(MR.strings.box_checkout_payment_title),
    val sections: List<Section> = listOf()
) {
    sealed class Section {
        abstract val position: Int

        data class Header(
            val title: String
        ) : Section() {
            /**
             * Ten above the campaigns' Int.MIN_VALUE, so in ascending order campaigns precede the
             * header.
             */
            override val position = Int.MIN_VALUE + 10
        }

        data class Method(
            val method: KmmPaymentMethod,
            val benefitText: String? = null,
            val singleImage: KmmAsset? = null,
            val firstImage: KmmAsset? = null,
            val secondImage: KmmAsset? = null,
        ) : Section() {
            /**
             * Any non-empty expiration text disables the method.
             */
            fun isEnabled(): Boolean = expirationText.isNullOrEmpty()

            val expirationText: String?
                get() = method.getExpirationText()

            fun getTitle(): String = method.getDisplayTitle()
            /**
             * Expired methods hide their benefit text even when it is set.
             */
            val rewardsFromPaymentsCampaignsShouldBeVisible: Boolean
                get() = benefitText.isNotNullOrEmpty() && isEnabled()

            override val position: Int
                get() = method.getPosition()
        }

        data class Campaigns(
            val paymentCampaign: KmmPaymentCampaign,
        ) : Section() {
            override val position = Int.MIN_VALUE
        }
    }
}
