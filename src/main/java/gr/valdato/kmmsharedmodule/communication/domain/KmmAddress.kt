/*
 * Represents a serializable delivery address and renders it as text for display, readiness checks
 * and titles. Each field is a nullable string that defaults to empty, except the id, the two
 * coordinates and the availability flag. Two formatters build different one-line address strings
 * from the same fields, and the floor and bell labels come from localized string resources. The
 * title methods use the alias, through the enum-derived type, to pick a localized title or the raw
 * alias. Equality and hashing cover every constructor field, in matching order.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.addSpace
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum

import kotlinx.serialization.Serializable

@Serializable
class KmmAddress(
    val id: Int = 0,
    val alias: String? = "",
    val street: String? = "",
    val streetNumber: String? = "",
    val postalCode: String? = "",
    val locality: String? = "",
    val region: String? = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val comments: String? = "",
    val floorLevel: String? = "",
    val bellName: String? = "",
    val isAvailable: Boolean = false
) {

    /**
     * Adds each non-empty part and writes its separator only when text is already present, so no
     * string starts with a comma. Street number is kept only when a street exists. Example: street
     * "Main", number "5", empty region, locality "Town", postal "123" gives "Main 5, Town 123".
     */
    fun getAddressForOrderAcceptance(): String {
        var address =  ""
        if(street.isNotNullOrEmpty()) {
            address += street
            if(streetNumber.isNotNullOrEmpty()) {
                address += " $streetNumber"
            }
        }

        if(region.isNotNullOrEmpty()) {
            if(address.isNotNullOrEmpty()) address+=", "
            address += region
        }

        if(locality.isNotNullOrEmpty()) {
            if(address.isNotNullOrEmpty()) address+=", "
            address += locality
        }

        if(postalCode.isNotNullOrEmpty()) {
            // Postal code follows the locality with a space rather than a comma.
            if(address.isNotNullOrEmpty()) address+= " "
            address += postalCode
        }

        if(floorLevel.isNotNullOrEmpty()) {
            if(address.isNotNullOrEmpty()) address+=", "
            // Prefixes the floor with the localized floor hint and a colon that passes through
            // addSpace before the value.
            address += "${getStringRes(MR.strings.hint_floor)}${getStringRes(MR.strings.colon).addSpace(end = true)}$floorLevel"
        }

        if(bellName.isNotNullOrEmpty()) {
            if(address.isNotNullOrEmpty()) address+=", "
            address += "${getStringRes(MR.strings.bell_label)}$bellName"
        }

        return address
    }

    /**
     * Each part appends its own trailing separator, so the result depends on which later parts
     * exist. Example: only street "Main" gives "Main ", and street plus number gives "Main 5, ".
     */
    fun getAddress(): String =
        StringBuilder().also {
            if(street.isNotNullOrEmpty()){
                it.append("$street ")
            }
            if(streetNumber.isNotNullOrEmpty()){
                it.append("$streetNumber, ")
            }
            if(region.isNotNullOrEmpty()){
                it.append("$region, ")
            }
            if(locality.isNotNullOrEmpty()){
                it.append("$locality ")
            }
            if(postalCode.isNotNullOrEmpty()){
                it.append(postalCode)
            }
        }.toString()

    // "None" counts as a missing locality
    private fun isLocalityOk() = !locality.isNullOrEmpty() && locality != "None"

    /**
     * Coordinates must be strictly positive, so the 0.0 defaults fail. Street, number, floor, bell
     * and a usable locality must all be non-empty.
     */
    val isReadyForDelivery: Boolean get() = !floorLevel.isNullOrEmpty() && !bellName.isNullOrEmpty() &&
            latitude > 0 && longitude > 0 &&
            isLocalityOk() && !street.isNullOrEmpty() && !streetNumber.isNullOrEmpty()

    fun getTitle(): String = getStringRes(MR.strings.delivery_to, getDisplayedTitle())

    /**
     * HOME and WORK, or an alias equal to the English or Greek value of OTHER, give the type's
     * localized title. Any other alias is shown as is, and a null alias gives an empty string.
     */
    fun getDisplayedTitle(): String {
        return if (type == KmmAddressTypeEnum.WORK || type == KmmAddressTypeEnum.HOME) type.getLocalicedTitle()
        else if (alias == KmmAddressTypeEnum.OTHER.enValue || alias == KmmAddressTypeEnum.OTHER.elValue) {
            type.getLocalicedTitle()
        } else {
            alias ?: ""
        }
    }

    /**
     * Derived from alias on every access, so it is never stored or serialized.
     */
    val type: KmmAddressTypeEnum get() = KmmAddressTypeEnum.getType(alias)

    override fun toString(): String {
        return "KmmAddress(id=$id, alias=$alias, street=$street, streetNumber=$streetNumber, postalCode=$postalCode, locality=$locality, region=$region, latitude=$latitude, longitude=$longitude, comments=$comments, floorLevel=$floorLevel, bellName=$bellName, isAvailable=$isAvailable)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KmmAddress) return false

        if (id != other.id) return false
        if (alias != other.alias) return false
        if (street != other.street) return false
        if (streetNumber != other.streetNumber) return false
        if (postalCode != other.postalCode) return false
        if (locality != other.locality) return false
        if (region != other.region) return false
        // compareTo counts NaN as equal to NaN but 0.0 as different from -0.0, which matches
        // Double.hashCode in hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (comments != other.comments) return false
        if (floorLevel != other.floorLevel) return false
        if (bellName != other.bellName) return false
        if (isAvailable != other.isAvailable) return false

        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31, and a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (streetNumber?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (locality?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (comments?.hashCode() ?: 0)
        result = 31 * result + (floorLevel?.hashCode() ?: 0)
        result = 31 * result + (bellName?.hashCode() ?: 0)
        result = 31 * result + isAvailable.hashCode()
        return result
    }
}
