/*
 * Describes a serializable delivery address and derives display text from its fields: a
 * delivery-readiness check, two formatted address lines, a localized title and an icon. The alias
 * is mapped through KmmAddressTypeEnum.getType, and the title and image properties both build on
 * that type. Every derived property is recomputed on each access, since nothing is cached.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.addSpace
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmAddressTypeEnum
import kotlinx.serialization.Serializable

/**
 * Every field has a default, and the nullable strings default to "", so input with missing keys
 * still deserializes.
 */
@Serializable
data class KmmAddress(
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
    private fun isLocalityOk(): Boolean {
        // The literal "None" counts as a missing locality.
        return !locality.isNullOrEmpty() && locality != "None"
    }

    /**
     * Both coordinates must be strictly positive, so the 0.0 default fails, as does any negative
     * value.
     */
    fun isReadyForDelivery(): Boolean {
        return floorLevel.isNotNullOrEmpty() && bellName.isNotNullOrEmpty() && !(latitude <= 0.0) && !(longitude <= 0.0) && isLocalityOk()
                && street.isNotNullOrEmpty() && streetNumber.isNotNullOrEmpty()
    }

    /**
     * Each part brings its own trailing separator, so street "Main", number "5", locality
     * "Athens", postal "10431" gives "Main 5, Athens 10431", while street alone gives "Main ".
     */
    val address: String
        get() {
            val sb = StringBuilder()
            if (street.isNotNullOrEmpty()) {
                sb.append(street)
                sb.append(" ")
            }
            if (streetNumber.isNotNullOrEmpty()) {
                sb.append(streetNumber)
                sb.append(", ")
            }
            if (region.isNotNullOrEmpty()) {
                sb.append(region)
                sb.append(", ")
            }
            if (locality.isNotNullOrEmpty()) {
                sb.append(locality)
                sb.append(" ")
            }
            if (postalCode.isNotNullOrEmpty()) {
                sb.append(postalCode)
            }
            return sb.toString()
        }

    val type: KmmAddressTypeEnum
        get() = KmmAddressTypeEnum.getType(alias)

    val title: String
        get() = getStringRes(MR.strings.delivery_to, displayedTitle)

    /**
     * Home, work, and an alias equal to either stored value of OTHER get the localized title; any
     * other alias is shown as stored, and a null alias shows as "".
     */
    val displayedTitle: String
        get() = if (type == KmmAddressTypeEnum.WORK || type == KmmAddressTypeEnum.HOME || alias == KmmAddressTypeEnum.OTHER.enValue || alias == KmmAddressTypeEnum.OTHER.elValue) {
            type.getLocalicedTitle()
        } else {
            alias ?: ""
        }

    val image: KmmImage
        get() = when (type) {
            KmmAddressTypeEnum.HOME -> KmmImage(drawableIcon = "box_home_location_icon")
            KmmAddressTypeEnum.WORK -> KmmImage(drawableIcon = "box_work_location_icon")
            else -> KmmImage(drawableIcon = "box_default_address_icon")
        }

    /**
     * A separator is added only when text already precedes it, so there is no leading comma. The
     * street number is skipped when the street is empty.
     */
    val addressForOrderAcceptance: String
        get() {
            var fullAddress = ""

            if (!street.isNullOrEmpty()) {
                fullAddress += street
                if (!streetNumber.isNullOrEmpty()) {
                    fullAddress += " $streetNumber"
                }
            }

            if (!region.isNullOrEmpty()) {
                if (fullAddress.isNotNullOrEmpty()) {
                    fullAddress += ", "
                }
                fullAddress += region
            }

            if (!locality.isNullOrEmpty()) {
                if (fullAddress.isNotNullOrEmpty()) {
                    fullAddress += ", "
                }
                fullAddress += locality
            }

            if (!postalCode.isNullOrEmpty()) {
                if (fullAddress.isNotNullOrEmpty()) {
                    fullAddress += " "
                }
                fullAddress += postalCode
            }

            if (!floorLevel.isNullOrEmpty()) {
                if (fullAddress.isNotNullOrEmpty()) {
                    fullAddress += ", "
                }
                // Produces the floor label, then the colon with a space added by addSpace, then
                // the value.
                fullAddress += getStringRes(MR.strings.hint_floor) + getStringRes(MR.strings.colon).addSpace() + floorLevel
            }

            if (!bellName.isNullOrEmpty()) {
                if (fullAddress.isNotNullOrEmpty()) {
                    fullAddress += ", "
                }
                fullAddress += "${getStringRes(MR.strings.bell_label)}$bellName"
            }

            return fullAddress
        }

    companion object
}
