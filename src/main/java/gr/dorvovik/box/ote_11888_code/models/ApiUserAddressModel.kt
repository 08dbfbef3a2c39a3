/*
 * Holds an address in the JSON shape the API uses, with Gson's SerializedName mapping the prefixed
 * property names to keys such as city and street. The companion converts a stored UserAddressModel
 * into this shape. It strips a fixed set of punctuation characters and backslashes from locality,
 * street and street number. It leaves country, region and contact phone null, marks the address
 * unavailable and passes comments through getOrEmpty into notice.
 */
package gr.dorvovik.box.ote_11888_code.models

import com.google.gson.annotations.SerializedName

import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

/**
 * Fields without SerializedName use their own names as JSON keys, such as id, country, latitude
 * and notice; isAvailable defaults to false when built in Kotlin.
 */
data class ApiUserAddressModel (
    val id: String,
    val country: String?,
    @SerializedName("city")
    val userAddressCity: String?,
    @SerializedName("region")
    val userAddressRegion: String?,
    @SerializedName("street")
    val userAddressStreet: String?,
    @SerializedName("streetNo")
    val userAddressStreetNo: String?,
    @SerializedName("postalCode")
    val userAddressPostalCode: String?,
    @SerializedName("floor")
    val userAddressFloor: String?,
    @SerializedName("nameAtBell")
    val userAddressNameAtBell: String?,
    @SerializedName("type")
    val userAddressType: String?,
    @SerializedName("contactPhone")
    val userAddressContactPhone: String?,
    @SerializedName("isAvailable")
    var isAvailable: Boolean = false,
    val latitude: Double,
    val longitude: Double,
    val notice: String
) {
    companion object {

        /**
         * Returns null for null input; otherwise maps locality to city, alias to type, bellName to
         * nameAtBell and the numeric id to its string form.
         */
        fun createUserAddressModel(addressDbModel: UserAddressModel?): ApiUserAddressModel? {
            if (addressDbModel == null)
                return null
            return ApiUserAddressModel(
                addressDbModel.id.toString(),
                null,
                addressDbModel.locality?.filterNot {
                    // filterNot drops every char in this list, so "Main St, 5/B" becomes "Main St
                    // 5B"; the replace that follows removes backslashes, which the list lacks.
                    listOf(
                        '$',
                        '<',
                        '>',
                        '#',
                        '^',
                        '[',
                        ']',
                        '{',
                        '}',
                        '?',
                        '|',
                        '/',
                        '"',
                        '~',
                        '`',
                        '=',
                        ','
                    ).contains(it)
                }?.replace("\\", ""),
                null,
                addressDbModel.street?.filterNot {
                    // Street and street number get the same character filter as locality, so all
                    // three fields stay free of the listed symbols.
                    listOf(
                        '$',
                        '<',
                        '>',
                        '#',
                        '^',
                        '[',
                        ']',
                        '{',
                        '}',
                        '?',
                        '|',
                        '/',
                        '"',
                        '~',
                        '`',
                        '=',
                        ','
                    ).contains(it)
                }?.replace("\\", ""),
                addressDbModel.streetNumber?.filterNot {
                    listOf(
                        '$',
                        '<',
                        '>',
                        '#',
                        '^',
                        '[',
                        ']',
                        '{',
                        '}',
                        '?',
                        '|',
                        '/',
                        '"',
                        '~',
                        '`',
                        '=',
                        ','
                    ).contains(it)
                }?.replace("\\", ""),
                addressDbModel.postalCode,
                addressDbModel.floorLevel,
                addressDbModel.bellName,
                addressDbModel.alias,
                null,
                false,
                addressDbModel.latitude,
                addressDbModel.longitude,
                getOrEmpty(addressDbModel.comments)
            )
        }

    }
}
