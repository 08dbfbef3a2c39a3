/*
 * Pairs a nullable group id with a nullable company name in a data class.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ProductSelectionIntegrator (var groupId: Int?, var company:String?)
