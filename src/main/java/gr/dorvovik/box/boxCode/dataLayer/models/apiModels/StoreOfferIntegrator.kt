/*
 * Holds a nullable shop id, company and offer title as a value-equal data class.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class StoreOfferIntegrator (var shopId: Int?, var company: String?, var offerTitle: String? )
