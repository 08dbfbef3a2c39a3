/*
 * Extension helpers for address models: they map the address type to an icon and a sort weight,
 * check that the fields needed for delivery are filled, and build a one-line label. Both the
 * delivery check and the label treat the literal text "None" as a missing locality.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum

val KmmAddressTypeEnum?.drawable: Int
    get() = when (this) {
        KmmAddressTypeEnum.HOME -> R.drawable.box_home_location_icon
        KmmAddressTypeEnum.WORK -> R.drawable.box_work_location_icon
        else -> R.drawable.box_default_address_icon
    }

fun UserAddressModel.isLocalityOk() = !locality.isNullOrEmpty() && !StringUtils.areCleanEqual(locality, "None")

fun UserAddressModel.isReadyForDelivery(): Boolean {
    // Coordinates must be strictly positive, so an address at zero latitude or longitude is never
    // ready.
    return if (floorLevel.isNullOrEmpty() || bellName.isNullOrEmpty() || latitude <= 0 || longitude <= 0 || !isLocalityOk() || street.isNullOrEmpty() || streetNumber.isNullOrEmpty()) {
        return false
    } else {
        return true
    }
}

val UserAddressModel.sortingValueByType: Int
    get() = when (type) {
        // Lower values sort first: HOME is 0, WORK is 10, and any other or null type is 100.
        KmmAddressTypeEnum.HOME -> 0
        KmmAddressTypeEnum.WORK -> 10
        else -> 100
    }

fun UserAddressModel.toMyBoxDisplayString(): String {
    val displayTitle = displayedTitle
    val city = locality ?: ""
    val zipCode = postalCode ?: ""

    var address = ""
    if (displayTitle.isNotEmpty()) {
        address += displayTitle
        address += " - "
    }

    if (city.isNotEmpty() && !StringUtils.areCleanEqual(city, "None")) {
        address += "$city "
    }

    if (zipCode.isNotEmpty()) {
        address += zipCode
    }

    /// If no information was added to the string then revert to the default display title.
    if (address == "$displayTitle - ") {
        address = displayTitle
    }

    return address
}
