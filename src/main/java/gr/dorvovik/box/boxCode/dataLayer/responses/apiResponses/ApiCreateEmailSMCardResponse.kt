/*
 * Response to card creation whose mutable payload holds a card id, a customer token and a points
 * count, each of which may be null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiCreateEmailSMCardResponse : ApiBaseResponse(){
    var payload:ApiCreateSmCardResponsePayload?=null
    class ApiCreateSmCardResponsePayload{
        var cardId:String?=null
        var customerToken:String?=null
        var points:Int?=null
    }
}
