/*
 * Holds the identifier of the gift card that a cancel request targets.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class CancelGiftCardRequest(
    var giftcardId: String
)
