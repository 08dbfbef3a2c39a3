/*
 * Carries segmentation results as nullable string lists of segments, coupon synergies and postal
 * codes, each split by eligibility.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses.general

import kotlinx.serialization.Serializable

/**
 * No field has a default, so default JSON decoding requires every key, though null values are
 * accepted.
 */
@Serializable
class ApiSegmentationResponse (
    val segments: List<String>?,
    val notEligibleForSegments: List<String>?,
    val eligibleCouponSynergies: List<String>?,
    val notEligibleCouponSynergies: List<String>?,
    val eligiblePostalCodes: List<String>?,
    val notEligiblePostalCodes: List<String>?
)
