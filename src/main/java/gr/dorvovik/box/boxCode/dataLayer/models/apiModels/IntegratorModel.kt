/*
 * Holds nullable company and shop identifier strings, both starting null until assigned.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class IntegratorModel {
    var company:String? = null
    var shopId:String? = null
}
