/*
 * Plain class, not a data class, so equality is by reference; name, address, contact, store and
 * coordinate fields are required, coordinates read-only.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiCreateSMCardRequest(

        var lastName: String,
        var firstName: String,
        var addressName: String,
        var addressNumber: String,
        var zip: String,
        var area: String,
        var city: String,
        var mobileNumber: String,
        var email: String,
        var supermarket: String,
        var shopId: String,
        val latitude: Double,
        val longitude: Double
)
