package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * friendlyId is private yet still takes part in equality, hashing and toString, so two responses
 * with the same driver location but different ids are not equal.
 */
@Serializable
class ApiOrderLiveTrackingResponse(
    private val friendlyId: String? = null,
    val driverLocation: ApiDriverLocationResponse? = null
) : ApiResponse {
    override fun equals(other: Any?): Boolean {
        // If both references are the same, they are definitely equal
        if (this === other) {
            return true
        }

        // If other is not of the same type, they are not equal
        if (other !is ApiOrderLiveTrackingResponse) {
            return false
        }

        // If code reaches here, it means both objects are of the same class
        // so we can safely cast them and compare their properties
        val otherObj: ApiOrderLiveTrackingResponse = other

        // Compare properties. Use the null-safe equality operator '==' to handle nulls.
        if (this.friendlyId != otherObj.friendlyId) {
            return false
        }

        if (this.driverLocation != otherObj.driverLocation) {
            return false
        }

        // If all properties are equal, the objects are equal
        return true
    }

    /**
     * Hashes the same two fields equals compares. With friendlyId null the first step gives 0, so
     * the result is just driverLocation's hash, or 0 if both are null.
     */
    override fun hashCode(): Int {
        // Combine the hash codes of the properties, multiplying by a prime number
        var result = friendlyId?.hashCode() ?: 0
        result = 31 * result + (driverLocation?.hashCode() ?: 0)
        return result
    }

    // This function returns a string representation of the object
    override fun toString(): String {
        return "ApiOrderLiveTrackingResponse(" +
                "friendlyId=$friendlyId, " +
                "driverLocation=$driverLocation)"
    }
}
