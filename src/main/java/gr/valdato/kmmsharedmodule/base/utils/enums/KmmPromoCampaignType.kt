/*
 * Turns promo campaign type strings into constants, with OTHER catching every unmatched string.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmPromoCampaignType(val nameText: String) {
    REMINDER_DRINK("reminder_drink"),
    BOX_OFFER("box_offer"),
    MERCHANT_SPONSORED("merchant_sponsored"),
    COLLECTION_DRINK("collection_drink"),
    PRODUCT_PROMO("product_promo"),
    OFFER_PROMO("offer_promo"),
    PRODUCT_CUISINE_PROMO("product_cuisine_promo"),
    PAYMENT("payment"),
    FIRST_ORDER_PROMO("first_order"),
    OTHER("");

    companion object {
        /**
         * Each named constant needs its own branch here; a constant left out would never be
         * returned and its string would fall to OTHER. FIRST_ORDER_PROMO is matched by
         * first_order, not by its own name.
         */
        fun getCampaignType(name: String): KmmPromoCampaignType {
            return when (name) {
                REMINDER_DRINK.nameText -> REMINDER_DRINK
                BOX_OFFER.nameText -> BOX_OFFER
                MERCHANT_SPONSORED.nameText -> MERCHANT_SPONSORED
                COLLECTION_DRINK.nameText -> COLLECTION_DRINK
                PRODUCT_PROMO.nameText -> PRODUCT_PROMO
                OFFER_PROMO.nameText -> OFFER_PROMO
                PRODUCT_CUISINE_PROMO.nameText -> PRODUCT_CUISINE_PROMO
                PAYMENT.nameText -> PAYMENT
                FIRST_ORDER_PROMO.nameText -> FIRST_ORDER_PROMO
                else -> OTHER
            }
        }
    }
}
