package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiGeneralItemResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSeasonalityResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSegmentationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiShopFilteringResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSortingResponse

import kotlinx.serialization.Serializable

/**
 * Equality, hashing and the string form use only slug, title, image and action. The filtering,
 * segmentation, seasonality and sorting values of the base are ignored, so items differing
 * only there compare equal.
 */
@Serializable
class ApiNavigatorItemResponse(
    val slug: String?,
    val title: String?,
    val image: ApiAssetResponse?,
    val action: String?
) : ApiGeneralItemResponse() {
    override fun equals(other: Any?): Boolean {
        // If both references are the same, they are definitely equal
        if (this === other) {
            return true
        }

        // If other is not of the same type, they are not equal
        if (other !is ApiNavigatorItemResponse) {
            return false
        }

        // If code reaches here, it means both objects are of the same class
        // so we can safely cast them and compare their properties
        val otherObj: ApiNavigatorItemResponse = other

        // Compare properties. Use the null-safe equality operator '==' to handle nulls.
        if (this.slug != otherObj.slug) {
            return false
        }
        if (this.title != otherObj.title) {
            return false
        }

        // image is compared through its own equals.
        if (this.image != otherObj.image) {
            return false
        }

        if (this.action != otherObj.action) {
            return false
        }

        // If all properties are equal, the objects are equal
        return true
    }

    /**
     * Must hash exactly the fields equals compares, so equal items always share a hash. Null
     * fields count as 0, so an item with all four null hashes to 0.
     */
    override fun hashCode(): Int {
        // Combine the hash codes of the properties, multiplying by a prime number
        var result = slug?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    // This function returns a string representation of the object
    override fun toString(): String {
        return "ApiNavigatorItemResponse(" +
                "slug=$slug, " +
                "title=$title, " +
                "image=$image, " +
                "action=$action)"
    }
}
