/*
 * Holds a card's brand, pan and datacacheReference, with optional extra details in a nested
 * ApiCardDetailsModel.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiCardModel(
  var brand: String?,
  var pan: String?,
  var datacacheReference: String?,
  var cardDetailsAddedByBox: ApiCardDetailsModel?

)
