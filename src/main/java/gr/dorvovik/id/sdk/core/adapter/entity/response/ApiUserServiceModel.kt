/*
 * Mutable holder pairing a service code with its text; either may be null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiUserServiceModel {
    var serviceCode: String? = null
    var serviceText: String? = null
}
