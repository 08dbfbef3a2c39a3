/*
 * Holds the brand, bank, product type and loyalty details of a card; each one is nullable.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiCardDetailsModel(
  var brand: String?,
  var bank: String?,
  var productType: String?,
  var boxId: String?,
  var loyalty: ApiPointsRedemption?
)
