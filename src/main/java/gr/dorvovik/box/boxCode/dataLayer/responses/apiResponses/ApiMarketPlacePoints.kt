/*
 * Holds marketplace loyalty points: consumed and collected totals, collected events and
 * transactions.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import java.util.ArrayList

class ApiMarketPlacePoints {
    private var consumed:Float? = null
    private var collected:Float? = null
    var collectedLoyaltyEvents:ArrayList<String>? = null
    var transactions:ArrayList<ApiOrderModelResponse.ApiLoyaltyTransactions>? = null

    /**
     * Float totals are truncated to Int, so 12.9 becomes 12, and null stays null.
     */
    fun geConsumed():Int?{
        return consumed?.toInt()
    }

    fun getCollected():Int?{
        return collected?.toInt()
    }
}
