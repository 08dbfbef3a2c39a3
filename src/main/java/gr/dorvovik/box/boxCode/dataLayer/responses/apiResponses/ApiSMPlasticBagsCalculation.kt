/*
 * Holds a bag quantity, a unit price and a total, all non-null integers.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

data class ApiSMPlasticBagsCalculation (
    var quantity: Int,
    var price: Int,
    var totalPrice: Int
)
