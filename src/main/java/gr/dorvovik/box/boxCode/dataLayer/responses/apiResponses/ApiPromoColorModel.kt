/*
 * Pairs a key with a color string, and both stay null until set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

class ApiPromoColorModel {
    var key: String? = null
    var color: String? = null
}
