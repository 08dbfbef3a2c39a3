/*
 * Holds a gift card's code, reward, start time and QR and barcode encodings, all initially null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiGiftCardModel {
    var _id: String? = null

    var code: String? = null

    var reward: ApiRewardsModel? = null

    var availableFrom: Long? = null

    var qrEncoding: String? = null

    var barcodeEncoding: String? = null
}
