/*
 * Carries a single barcode string, which stays null until a caller sets it.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiBarCodeEncodingModel {
    var barcode : String? = null
}
