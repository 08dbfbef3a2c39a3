/*
 * Mutable holder for a shop's brand name, commercial register and headquarters.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiShopLegalInfoModel {
    var brandName: String? = null
    var commercialRegister: String? = null
    var companyHeadquarters: String? = null
}
