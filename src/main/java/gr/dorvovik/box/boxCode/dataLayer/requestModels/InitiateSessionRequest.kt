/*
 * Request body with two optional strings, both null until assigned.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class InitiateSessionRequest {
    var ticket:String?=null
    var installationId:String?=null
}
