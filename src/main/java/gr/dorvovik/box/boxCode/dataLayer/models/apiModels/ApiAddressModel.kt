/*
 * Holds one address in a mutable data class. All fields except isAvailable are nullable with no
 * defaults, so callers must pass each one, while isAvailable defaults to false.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiAddressModel (
    var _id : String?,
    var country : String?,
    var countryCode : String?,
    var city : String?,
    var region : String?,
    var street : String?,
    var streetNo : String?,
    var postalCode : String?,
    var floor : String?,
    var nameAtBell : String?,
    var contactPhone : String?,
    var notice : String?,
    var latitude : Double?,
    var longitude : Double?,
    var type : String?,
    var isAvailable : Boolean = false
)
