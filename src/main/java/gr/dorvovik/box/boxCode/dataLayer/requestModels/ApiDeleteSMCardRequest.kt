/*
 * Request body with two nullable, reassignable strings: card id and company.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiDeleteSMCardRequest(

        var cardId: String?,
        var company: String?
)
