/*
 * Lists promo campaign types, each with its text form in nameText, and turns incoming text back
 * into a type through getCampaignType, which falls back to OTHER.
 */
package gr.valdato.kmmsharedmodule.utils.enums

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
         * Exact, case-sensitive match on literals that mirror each nameText, so changing a
         * nameText needs this branch changed too; for example "first_order" gives
         * FIRST_ORDER_PROMO, while "Payment" falls through to OTHER.
         */
        fun getCampaignType(name: String): KmmPromoCampaignType {
            return when (name) {
                "reminder_drink" -> REMINDER_DRINK
                "box_offer" -> BOX_OFFER
                "merchant_sponsored" -> MERCHANT_SPONSORED
                "collection_drink" -> COLLECTION_DRINK
                "product_promo" -> PRODUCT_PROMO
                "offer_promo" -> OFFER_PROMO
                "product_cuisine_promo" -> PRODUCT_CUISINE_PROMO
                "payment" -> PAYMENT
                "first_order" -> FIRST_ORDER_PROMO
                else -> OTHER
            }
        }
    }
}
