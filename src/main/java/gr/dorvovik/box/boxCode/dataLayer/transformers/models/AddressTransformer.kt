/*
 * Maps addresses in both directions between the identity SDK's Address and the stored
 * UserAddressModel, field by field. Each direction builds a fresh object and renames fields, such
 * as city to locality, zipcode to postalCode and floor to floorLevel.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.id.sdk.core.models.Address
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

class AddressTransformer {
    companion object {
        fun transform(address: Address): UserAddressModel {
            val userAddress = UserAddressModel()
            // The SDK id is narrowed with toInt() to fit the model's id field.
            userAddress.id = address.addressId.toInt()
            userAddress.streetNumber = address.streetNum
            userAddress.street = address.street
            userAddress.locality = address.city
            userAddress.postalCode = address.zipcode
            // When the SDK address has no coordinates, the model keeps its own default values
            // instead of being set to null.
            if (address.longitude != null)
                userAddress.longitude = address.longitude
            if (address.latitude != null)
                userAddress.latitude = address.latitude
            userAddress.alias = address.addressAlias
            userAddress.bellName = address.doorBellName
            userAddress.comments = address.comments
            userAddress.floorLevel = address.floor
            return userAddress

        }

        /**
         * The reverse mapping copies every field as it is, including coordinates that may be null.
         */
        fun transform(userAddress: UserAddressModel): Address {
            val address = Address()
            address.addressId = userAddress.id
            address.streetNum = userAddress.streetNumber
            address.street = userAddress.street
            address.city = userAddress.locality
            address.zipcode = userAddress.postalCode
            address.longitude = userAddress.longitude
            address.latitude = userAddress.latitude
            address.addressAlias = userAddress.alias
            address.doorBellName = userAddress.bellName
            address.comments = userAddress.comments
            address.floor = userAddress.floorLevel
            return address
        }
    }
}
