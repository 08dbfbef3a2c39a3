/*
 * A rated product's id and name, plus a selection flag.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

open class RatingProductModel(var productId: String, var productName: String) {
    var selected: Boolean = false
}
