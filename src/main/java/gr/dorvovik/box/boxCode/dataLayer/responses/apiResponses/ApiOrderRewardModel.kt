package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

/**
 * Order reward identified by an id and an msisdn, both nullable.
 */
class ApiOrderRewardModel {
    var id :String? = null
    var msisdn: String? = null
}
