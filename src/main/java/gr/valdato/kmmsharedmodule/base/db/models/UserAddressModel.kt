/*
 * Holds one user address as a Realm-stored, serializable record and turns its nullable parts into
 * display text. The formatting methods treat null parts as empty and add a separator only between
 * non-empty parts, so no leading or doubled commas appear. The alias decides both the address type
 * and the shown title. Copying only the location data and comparing field by field support
 * updating one address from another.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.utils.addSpace
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmAddressTypeEnum
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
open class UserAddressModel : RealmObject {

    /**
     * The default 0 also matters to isGuestAddress, which treats id 0 with set coordinates as a
     * guest address.
     */
    @PrimaryKey
    var id: Int = 0

    /**
     * The alias is matched against KmmAddressTypeEnum values in getType and getDisplayedTitle.
     */
    var alias: String? = ""
    var street: String? = ""
    var streetNumber: String? = ""
    var postalCode: String? = ""
    var locality: String? = ""

    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var comments: String? = ""
    var floorLevel: String? = ""
    var bellName: String? = ""

    // Serialized, but not stored in the database
    @Ignore
    var postalCodes: List<String> = listOf()

    /**
     * Both values must be strictly positive, so 0.0 or any negative coordinate counts as not set.
     */
    fun coordinatesAreSet(): Boolean = latitude > 0 && longitude > 0

    /**
     * Leaves id, alias, comments, floorLevel, bellName and postalCodes unchanged.
     */
    fun copyOnlyLocationDataFromAddress(address: UserAddressModel) {
        this.longitude = address.longitude
        this.latitude = address.latitude
        this.street = address.street
        this.streetNumber = address.streetNumber
        this.locality = address.locality
        this.postalCode = address.postalCode
    }

    /**
     * Null parts become empty, but the space is always kept, so street "Main" with a null number
     * gives "Main ".
     */
    fun getAddressLine1() = "${street ?: ""} ${streetNumber ?: ""}"

    /**
     * Floor "2" and bell "Smith" give the floor hint through addSpace, then "2, Smith". Bell alone
     * gives "Smith", and neither gives "".
     */
    fun getAddressLine2(): String {
        val floor = floorLevel ?: ""
        val bell = bellName ?: ""

        var output = ""

        if (floor.isNotEmpty()) {
            output = getStringRes(MR.strings.hint_floor).addSpace(after = true) + floor
        }

        if (bell.isNotEmpty()) {
            if (output.isNotEmpty()) {
                output += ", "
            }
            output += bell
        }

        return output
    }

    fun getType(): KmmAddressTypeEnum {
        return KmmAddressTypeEnum.getType(this.alias)
    }

    /**
     * HOME, WORK, and an alias equal to OTHER's enValue or elValue all use the type's localized
     * title. Any other alias is shown as it is, and a null alias gives "".
     */
    fun getDisplayedTitle(): String {
        return if (
            getType() == KmmAddressTypeEnum.WORK ||
            getType() == KmmAddressTypeEnum.HOME
        ) {
            getType().getLocalicedTitle()
        } else if (
            alias == KmmAddressTypeEnum.OTHER.enValue ||
            alias == KmmAddressTypeEnum.OTHER.elValue
        ) {
            getType().getLocalicedTitle()
        } else {
            alias ?: ""
        }
    }

    /**
     * Checks every stored field except postalCodes. The coordinates are compared as exact Double
     * values.
     */
    fun isEqual(otherAddress: UserAddressModel): Boolean {
        return (id == otherAddress.id && alias == otherAddress.alias && street == otherAddress.street &&
                streetNumber == otherAddress.streetNumber && postalCode == otherAddress.postalCode &&
                locality == otherAddress.locality && latitude == otherAddress.latitude &&
                longitude == otherAddress.longitude && comments == otherAddress.comments &&
                floorLevel == otherAddress.floorLevel && bellName == otherAddress.bellName)


    }

    fun isGuestAddress() =
        latitude > 0 && longitude > 0 && id == 0

    /**
     * Street "Main", number "5", postal "12345" and locality "Athens" give "Main 5, 12345,
     * Athens". A locality equal to "None" is skipped.
     */
    fun toDisplayString(): String {
        val streetVal = street.orEmpty()
        val streetNumberVal = streetNumber.orEmpty()
        val localityVal = locality.orEmpty()
        val postval = postalCode.orEmpty()

        var output = ""

        if (streetVal.isNotEmpty()) {
            output += streetVal
        }

        if (streetNumberVal.isNotEmpty()) {
            if (output.isNotEmpty()) {
                output += " "
            }
            output += streetNumberVal
        }

        if (postval.isNotEmpty()) {
            if (output.isNotEmpty()) {
                output += ", "
            }
            output += postval
        }

        if (localityVal.isNotEmpty() && localityVal != "None") {
            if (output.isNotEmpty()) {
                output += ", "
            }
            output += localityVal
        }

        return output
    }

    fun toReverseGeocodeDisplayString(): String {
        val streetVal = street.orEmpty()
        val streetNumberVal = streetNumber.orEmpty()
        val localityVal = locality.orEmpty()
        val postval = postalCode.orEmpty()
        var output = ""

        if (streetVal.isNotEmpty()) {
            output += streetVal
        }

        if (streetNumberVal.isNotEmpty()) {
            if (output.isNotEmpty()) {
                output += " "
            }
            output += streetNumberVal
        }

        if (postval.isNotEmpty()) {
            if (output.isNotEmpty()) {
                output += ", "
            }

            output += postval
        } else if (localityVal.isNotEmpty() && localityVal != "None") {
            if (output.isNotEmpty()) {
                output += ", "
            }

            output += localityVal
        }

        return output
    }

}
