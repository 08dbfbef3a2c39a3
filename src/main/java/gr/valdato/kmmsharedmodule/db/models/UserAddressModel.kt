/*
 * Holds one user address as a Realm object that can also be serialized, and turns it into display
 * text. Coordinates at zero or below count as unset, which guest detection also relies on. The
 * alias decides both the address type and the title shown for it. Location fields can be copied in
 * from another address, and two formatters build one-line strings, differing only in how they
 * handle the locality.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.addSpace
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
open class UserAddressModel : RealmObject {
    @PrimaryKey
    var id: Int = 0
    /**
     * The type and displayedTitle getters both read alias, so any free text stored here is shown
     * to the user as the title.
     */
    var alias: String? = ""
    var street: String? = ""
    var streetNumber: String? = ""
    var postalCode: String? = ""
    var locality: String? = ""
    /**
     * The 0.0 default counts as unset because the checks below need both values strictly above
     * zero.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var comments: String? = ""
    var floorLevel: String? = ""
    var bellName: String? = ""

    // Serialized only, not stored in Realm
    @Ignore
    var postalCodes: List<String> = emptyList()

    fun coordinatesAreSet(): Boolean {
        return latitude > 0 && longitude > 0
    }

    /**
     * Only position and street data are copied, while id, alias, comments, floorLevel, bellName
     * and postalCodes keep their current values.
     */
    fun copyOnlyLocationDataFromAddress(address: UserAddressModel) {
        longitude = address.longitude
        latitude = address.latitude
        street = address.street
        streetNumber = address.streetNumber
        locality = address.locality
        postalCode = address.postalCode
    }

    @Suppress("UNCHECKED_CAST")
    val addressLine2: String
        get() {
            // For floor "2" and bell "B" the result is the localized floor hint passed through
            // addSpace, then "2, B". With only a bell set it is just "B", with no leading comma.
            var addressLine2 = ""
            val floorLv = floorLevel ?: ""
            val bellName = this.bellName ?: ""
            if (floorLv.isNotEmpty()) {
                addressLine2 += "${getStringRes(MR.strings.hint_floor).addSpace(end = true)}$floorLv"
            }
            if (bellName.isNotEmpty()) {
                addressLine2 += if (addressLine2.isNotEmpty()) ", $bellName" else bellName
            }

            return addressLine2
        }

    val type: KmmAddressTypeEnum
        get() = KmmAddressTypeEnum.getType(alias)

    val displayedTitle: String
        get() {
            // A custom alias is shown as typed, while HOME, WORK, or an alias equal to either
            // OTHER value shows the localized title of the type.
            return if (type != KmmAddressTypeEnum.WORK && type != KmmAddressTypeEnum.HOME && alias != KmmAddressTypeEnum.OTHER.enValue && alias != KmmAddressTypeEnum.OTHER.elValue) {
                alias ?: ""
            } else {
                type.getLocalicedTitle()
            }
        }

    /**
     * All stored fields are compared one by one, coordinates with exact Double equality, and
     * postalCodes is not compared.
     */
    fun isEqual(otherAddress: UserAddressModel): Boolean {
        return this.id == otherAddress.id &&
                this.alias == otherAddress.alias &&
                this.street == otherAddress.street &&
                this.streetNumber == otherAddress.streetNumber &&
                this.postalCode == otherAddress.postalCode &&
                this.locality == otherAddress.locality &&
                this.latitude == otherAddress.latitude &&
                this.longitude == otherAddress.longitude &&
                comments == otherAddress.comments &&
                floorLevel == otherAddress.floorLevel &&
                bellName == otherAddress.bellName
    }

    /**
     * A guest address has coordinates set but still carries the default id 0.
     */
    fun isGuestAddress(): Boolean =
        (this.latitude > 0) && (this.longitude > 0) && id == 0

    fun toDisplayString(): String {
        val street = this.street ?: ""
        val streetNum = this.streetNumber ?: ""
        val locality = this.locality ?: ""
        val postalCode = this.postalCode ?: ""

        // Each part is added only if it is non-empty, with a separator only after earlier text:
        // "Main", "5", "123", "Town" gives "Main 5, 123, Town".
        var addressString = ""
        if (street.isNotEmpty())
            addressString += street
        if (streetNum.isNotEmpty())
            if (addressString.isNotEmpty())
                addressString += " $streetNum"
            else addressString += "$streetNum"
        if (postalCode.isNotEmpty())
            if (addressString.isNotEmpty())
                addressString += ", $postalCode"
            else addressString += postalCode
        // A locality of exactly "None" is left out.
        if (locality.isNotEmpty() && locality != "None")
            if (addressString.isNotEmpty())
                addressString += ", $locality"
            else addressString += locality

        return addressString
    }

    fun toReverseGeocodeDisplayString(): String {
        val street = this.street ?: ""
        val streetNum = this.streetNumber ?: ""
        val locality = this.locality ?: ""
        val postalCode = this.postalCode ?: ""

        var addressString = ""
        if (street.isNotEmpty())
            addressString += street
        if (streetNum.isNotEmpty())
            if (addressString.isNotEmpty())
                addressString += " $streetNum"
            else addressString += "$streetNum"
        if (postalCode.isNotEmpty())
            if (addressString.isNotEmpty())
                addressString += ", $postalCode"
            else addressString += postalCode
        else if (locality.isNotEmpty() && locality != "None")
            if (addressString.isNotEmpty())
                addressString += ", $locality"
            else addressString += locality

        return addressString
    }
}
