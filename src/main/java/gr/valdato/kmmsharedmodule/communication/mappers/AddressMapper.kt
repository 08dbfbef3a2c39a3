/*
 * Converts addresses between three shapes: the shared KmmAddress, the database UserAddressModel
 * and the network ApiAddress. KmmAddress sits in the middle. It maps out to the other two, and
 * each of them maps back into it through one of the two toKmmAddress overloads. Both overloads run
 * street and street number through the same character filter, set region to null and mark the
 * result as available. Outgoing maps copy fields across, renaming where the targets differ, for
 * example locality to city, comments to notice and bellName to nameAtBell.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

object AddressMapper {

    /**
     * Copies fields onto a new UserAddressModel. Region and isAvailable are not copied, so after a
     * round trip through toKmmAddress the address comes back with region null and isAvailable
     * true.
     */
    fun toUserAddressModel(address: KmmAddress): UserAddressModel {
        return UserAddressModel().apply {
            this.id = address.id
            this.alias = address.alias
            this.street = address.street
            this.streetNumber = address.streetNumber
            this.postalCode = address.postalCode
            this.locality = address.locality
            this.latitude = address.latitude
            this.longitude = address.longitude
            this.comments = address.comments
            this.floorLevel = address.floorLevel
            this.bellName = address.bellName
        }
    }

    /**
     * The numeric id is sent as text, for example 42 becomes "42". toKmmAddress(ApiAddress) parses
     * it back to 42. Type and name are always sent as null, and a null comments value is sent as
     * an empty notice.
     */
    fun toApiUserAddress(address: KmmAddress): ApiAddress {
        return ApiAddress(
            id = address.id.toString(),
            type = null,
            city = address.locality,
            region = address.region,
            street = address.street,
            streetNo = address.streetNumber,
            postalCode = address.postalCode,
            floor = address.floorLevel,
            nameAtBell = address.bellName,
            name = null,
            notice = address.comments ?: "",
            latitude = address.latitude,
            longitude = address.longitude,
            alias = address.alias,
            isAvailable = address.isAvailable
        )
    }

    fun toKmmAddress(address: UserAddressModel): KmmAddress {
        val id = address.id
        val alias = address.alias

        // Characters that are stripped from street names and numbers
        var street: String? = null
        // A null street stays null. Otherwise each character not in the list is kept in order, so
        // "Main St. #12/A" becomes "Main St. 12A". Spaces and dots survive.
        address.street?.let { streetUnescaped ->
            val charsToBeFilteredOut = arrayListOf('$', '<', '>', '#', '^', '[', ']', '{', '}', '?', '|', '/', '"', '~', '`', '=', ',')
            var streetString = ""
            for (i in streetUnescaped.indices) {
                val charAtPosition = streetUnescaped[i]
                if (!charsToBeFilteredOut.contains(charAtPosition)) {
                    streetString += charAtPosition
                }

            }
            // Backslash is not in the character list, so it is removed here in a second pass. The
            // Kotlin literal "\\" is a single backslash.
            streetString = streetString.replace("\\", "")
            street = streetString
        }

        var streetNumber: String? = null
        // Street numbers get the same filtering as streets, so "12/B" becomes "12B" and a null
        // number stays null.
        address.streetNumber?.let { streetNumberUnescaped ->
            val charsToBeFilteredOut = arrayListOf('$', '<', '>', '#', '^', '[', ']', '{', '}', '?', '|', '/', '"', '~', '`', '=', ',')
            var streetNumberString = ""
            for (i in streetNumberUnescaped.indices) {
                val charAtPosition = streetNumberUnescaped[i]
                if (!charsToBeFilteredOut.contains(charAtPosition)) {
                    streetNumberString += charAtPosition
                }

            }
            streetNumberString = streetNumberString.replace("\\", "")
            streetNumber = streetNumberString
        }

        val postalCode = address.postalCode
        val locality = address.locality
        val region: String? = null // No region in the address model
        val latitude = address.latitude
        val longitude = address.longitude
        val comments = address.comments
        val floorLevel: String? = address.floorLevel
        val bellName = address.bellName

        return KmmAddress(
            id = id,
            alias = alias,
            street = street,
            streetNumber = streetNumber,
            postalCode = postalCode,
            locality = locality,
            region = region,
            latitude = latitude,
            longitude = longitude,
            comments = comments,
            floorLevel = floorLevel,
            bellName = bellName,

            // User addresses are always available
            isAvailable = true
        )
    }

    fun toKmmAddress(address: ApiAddress): KmmAddress {

        // A null id and a non-numeric id such as "abc" both become 0. For "abc", toInt throws and
        // the catch supplies 0. The result cannot tell a missing id from an unparseable one.
        val id = try { address.id?.toInt() ?: 0 } catch (e: java.lang.Exception) { 0 }
        // The alias is taken from the API alias field, falling back to the API type.
        val alias = address.alias ?: address.type
        // Characters that are stripped from street names and numbers
        var street: String? = null
        address.street?.let { streetUnescaped ->
            val charsToBeFilteredOut = arrayListOf('$', '<', '>', '#', '^', '[', ']', '{', '}', '?', '|', '/', '"', '~', '`', '=', ',')
            var streetString = ""
            for (i in streetUnescaped.indices) {
                val charAtPosition = streetUnescaped[i]
                if (!charsToBeFilteredOut.contains(charAtPosition)) {
                    streetString += charAtPosition
                }

            }
            streetString = streetString.replace("\\", "")
            street = streetString
        }

        var streetNumber: String? = null
        // Applies the street filter to the API's streetNo field, with the same rules: null stays
        // null, listed characters and backslashes are dropped.
        address.streetNo?.let { streetNumberUnescaped ->
            val charsToBeFilteredOut = arrayListOf('$', '<', '>', '#', '^', '[', ']', '{', '}', '?', '|', '/', '"', '~', '`', '=', ',')
            var streetNumberString = ""
            for (i in streetNumberUnescaped.indices) {
                val charAtPosition = streetNumberUnescaped[i]
                if (!charsToBeFilteredOut.contains(charAtPosition)) {
                    streetNumberString += charAtPosition
                }

            }
            streetNumberString = streetNumberString.replace("\\", "")
            streetNumber = streetNumberString
        }

        val postalCode = address.postalCode
        val locality = address.city
        val region: String? = null // No region in the api address
        // Missing coordinates become 0.0, so a missing latitude or longitude looks the same as a
        // real 0.0.
        val latitude = address.latitude ?: 0.0
        val longitude = address.longitude ?: 0.0
        // Because toApiUserAddress sends a null comments value as "", such an address comes back
        // with comments "" rather than null.
        val comments = address.notice
        val floorLevel: String? = address.floor
        val bellName = address.nameAtBell

        return KmmAddress(
            id = id,
            alias = alias,
            street = street,
            streetNumber = streetNumber,
            postalCode = postalCode,
            locality = locality,
            region = region,
            latitude = latitude,
            longitude = longitude,
            comments = comments,
            floorLevel = floorLevel,
            bellName = bellName,

            // User addresses are always available
            isAvailable = true
        )
    }
}
