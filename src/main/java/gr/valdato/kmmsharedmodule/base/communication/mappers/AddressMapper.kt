/*
 * Converts addresses between the domain KmmAddress, the network ApiAddress and the stored
 * UserAddressModel, with KmmAddress in the middle of every conversion. Conversions out of
 * KmmAddress copy fields as they are. Both conversions into KmmAddress remove a fixed set of
 * punctuation characters and backslashes from street and street number, set region to null and
 * mark the address available. Fields the target type lacks are dropped, so a round trip through
 * ApiAddress or UserAddressModel does not keep every value.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiAddress
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.base.db.models.UserAddressModel

object AddressMapper {

    /**
     * Builds the request form: the integer id becomes a string, and null comments become an empty
     * notice.
     */
    fun toApiUserAddress(address: KmmAddress): ApiAddress {
        return ApiAddress(
            id = address.id.toString(),
            locality = address.locality,
            region = address.region,
            street = address.street,
            streetNo = address.streetNumber,
            postalCode = address.postalCode,
            floor = address.floorLevel,
            nameAtBell = address.bellName,
            notice = address.comments.orEmpty(),
            latitude = address.latitude,
            longitude = address.longitude,
            type = address.alias,
            showInBackOffice = address.isAvailable
        )
    }
    fun toKmmAddress(address: ApiAddress): KmmAddress {
        // A null or non-numeric id falls back to 0, because orEmpty turns null into "" and toInt
        // throws on that as well as on text; for example "42" gives 42 while "a42" gives 0.
        val id = try {
            address.id.orEmpty().toInt()
        } catch (e: Exception) {
            0
        }
        // Locality is read from the response's city field, not from locality, and missing
        // coordinates become 0.0.
        return KmmAddress(
            id = id,
            alias = address.type,
            street = address.street?.filterNot { it in listOf('$', '<', '>', '#', '^', '[', ']', '{', '}', '?', '|', '/', '"', '~', '`', '=', ',') }?.replace("\\","") ,
            streetNumber = address.streetNo?.filterNot { it in listOf('$', '<', '>', '#', '^', '[', ']', '{', '}', '?', '|', '/', '"', '~', '`', '=', ',') }?.replace("\\","") ,
            postalCode = address.postalCode,
            locality = address.city,
            region = null,
            latitude = address.latitude ?: 0.0,
            longitude = address.longitude ?: 0.0,
            comments = address.notice,
            floorLevel = address.floor,
            bellName = address.nameAtBell,
            isAvailable = true
        )
    }
    /**
     * Region and isAvailable are not copied, so reading the model back gives region null and
     * isAvailable true.
     */
    fun toUserAddressModel(address: KmmAddress): UserAddressModel =
        UserAddressModel().apply {
            id = address.id
            alias = address.alias
            street = address.street
            streetNumber = address.streetNumber
            postalCode = address.postalCode
            locality = address.locality
            latitude = address.latitude
            longitude = address.longitude
            comments = address.comments
            floorLevel = address.floorLevel
            bellName = address.bellName
        }

    fun toKmmAddress(address: UserAddressModel): KmmAddress {
        return KmmAddress(
            id = address.id,
            alias = address.alias,
            street = address.street?.filterNot { it in listOf('$', '<', '>', '#', '^', '[', ']', '{', '}', '?', '|', '/', '"', '~', '`', '=', ',') }?.replace("\\","") ,
            streetNumber = address.streetNumber?.filterNot { it in listOf('$', '<', '>', '#', '^', '[', ']', '{', '}', '?', '|', '/', '"', '~', '`', '=', ',') }?.replace("\\","") ,
            postalCode = address.postalCode,
            locality = address.locality,
            region = null,
            latitude = address.latitude,
            longitude = address.longitude,
            comments = address.comments,
            floorLevel = address.floorLevel,
            bellName = address.bellName,
            isAvailable = true
        )
    }
}
