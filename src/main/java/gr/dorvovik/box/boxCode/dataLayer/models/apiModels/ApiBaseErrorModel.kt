/*
 * Groups error details as separate mutable properties, each null until assigned, so readers must
 * handle any field being absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class ApiBaseErrorModel  {

    var code : String? = null
    var status : Int? = null
    var tecnhicalDescription  : String? = null
    var timestamp : String? = null
    var type : String? = null
    var userMessage : String? = null
    var userTitle : String? = null
}
