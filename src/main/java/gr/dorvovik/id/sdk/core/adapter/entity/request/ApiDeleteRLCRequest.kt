/*
 * Request payload naming the MSISDN to delete; it starts null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

class ApiDeleteRLCRequest {
    var msisdn: String? = null
}
