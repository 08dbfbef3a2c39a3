/*
 * Holds an offer's id, price, quantity and group items in private read-only fields.
 */
package gr.dorvovik.box.boxCode.deprecatedCode

data class ApiOrderOfferItemModel(
    private val _id : String,
    private val price : Float,
    private val quantity : Int,
    private val groups : ArrayList<ApiOrderOfferGroupItemModel>

                                 ) {
}
