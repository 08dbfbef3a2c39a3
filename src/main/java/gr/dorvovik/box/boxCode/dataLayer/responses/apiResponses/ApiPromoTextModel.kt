/*
 * Pairs a key with a text string, and both stay null until set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

class ApiPromoTextModel {
    var key: String? = null
    var text: String? = null
}
