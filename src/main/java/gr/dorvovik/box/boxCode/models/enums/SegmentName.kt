/*
 * Maps user segment codes to constants and display labels, and derives event parameters from the
 * shared UserSingleton. getSegment turns a raw code into a constant, and
 * getUserFriendlySegmentName turns that constant into a label. The network and segment helpers
 * chain both on mainDorvovikAssetSegment. The One and TV checks instead search segmentsFromUser
 * for the raw nameText. Every helper reads UserSingleton at call time, so its result follows the
 * user data present at that moment.
 */
package gr.dorvovik.box.boxCode.models.enums

import gr.dorvovik.box.boxCode.singletons.UserSingleton

/**
 * nameText is a var, yet getSegment matches literal strings rather than nameText, so the constants
 * and that lookup must be kept in step by hand.
 */
enum class SegmentName(var nameText: String) {
    WhatsUp("whatsup"),
    WhatsUpStudent("whatsupstudent"),
    WhatsUpCostControl("ninja"),
    Cosmokarta("cosmo"),
    Iotg("iotg"),
    Frog("frog"),
    Postpaid("postpaid"),
    LowProbabilityActiveCoupon("low_order_probability_active_coupon"),
    LowOrderProbability("low_order_probability"),
    UnlimitedProfile("unlimited_profile"),
    DorvovikOneProfile("dorvovik_one_profile"),
    DorvovikTVProfile("dorvovikTV"),
    WhatsUpProfile("whatsup_profile"),
    GenericDorvovikProfile("generic_profile"),
    Uknown("");

    companion object {
        /**
         * DorvovikTVProfile is not mapped here, so "dorvovikTV" becomes Uknown; matching is exact
         * and case-sensitive.
         */
        fun getSegment(name: String): SegmentName {
            return when (name) {
                "whatsup" -> WhatsUp
                "ninja" -> WhatsUpCostControl
                "cosmo" -> Cosmokarta
                "iotg" -> Iotg
                "frog" -> Frog
                "postpaid" -> Postpaid
                "low_order_probability_active_coupon" -> LowProbabilityActiveCoupon
                "low_order_probability" -> LowOrderProbability
                "unlimited_profile" -> UnlimitedProfile
                "dorvovik_one_profile" -> DorvovikOneProfile
                "whatsupstudent" -> WhatsUpStudent
                "whatsup_profile" -> WhatsUpProfile
                "generic_profile" -> GenericDorvovikProfile
                else -> {
                    Uknown
                }
            }
        }

        /**
         * Returns true whenever "dorvovik_one_profile" is among segmentsFromUser, regardless of
         * mainDorvovikAssetSegment.
         */
        fun getUserIsDorvovikOneEventParam(): Boolean {
            val profiles = UserSingleton.sharedInstance.segmentsFromUser
            return profiles.contains(DorvovikOneProfile.nameText)
        }

        /**
         * Unlike getUserNetworkEventParam, this does detect DorvovikTVProfile, because it tests
         * the raw "dorvovikTV" code in segmentsFromUser instead of going through getSegment.
         */
        fun getUserIsDorvovikTVEventParam(): Boolean {
            val profiles = UserSingleton.sharedInstance.segmentsFromUser
            return profiles.contains(DorvovikTVProfile.nameText)
        }
        
        /**
         * A segment counts as "dorvovik" only if it has a friendly name; a null segment, an unknown
         * one or DorvovikTVProfile gives "non-dorvovik".
         */
        fun getUserNetworkEventParam(): String {
            val segment = UserSingleton.sharedInstance.mainDorvovikAssetSegment
            // network is true when no friendly name exists. For example, "ninja" ->
            // WhatsUpCostControl -> non-empty label -> false -> "dorvovik", while "dorvovikTV" ->
            // Uknown -> empty -> true -> "non-dorvovik".
            val network = getUserFriendlySegmentName(getSegment(segment ?: "")).isEmpty()
            
            return if (network) {
                "non-dorvovik"
            } else {
                "dorvovik"
            }
        }

        /**
         * Returns the friendly name, or "Non-Dorvovik" when none exists, e.g. null segment -> "" ->
         * "Non-Dorvovik".
         */
        fun getUserSegmentEventParam(): String {
            val segment = UserSingleton.sharedInstance.mainDorvovikAssetSegment
            val segmentName = getUserFriendlySegmentName(getSegment(segment ?: ""))
            return segmentName.ifEmpty { "Non-Dorvovik" }
        }

        /**
         * WhatsUp and WhatsUpProfile share one label; unlisted values, including DorvovikTVProfile,
         * LowOrderProbability and Uknown, give an empty string that callers read as non-Dorvovik.
         */
        fun getUserFriendlySegmentName(segmentName: SegmentName): String {
            // Labels are display text, partly Greek, not codes; changing one also changes the
            // value getUserSegmentEventParam reports.
            return when (segmentName) {
                WhatsUp -> "What’s Up"
                WhatsUpProfile -> "What’s Up"
                WhatsUpStudent -> "What’s Up Student"
                WhatsUpCostControl -> "Dorvovik Καρτοσυμβόλαιο"
                Cosmokarta -> "Cosmoκάρτα"
                Iotg -> "Dorvovik Internet of the go"
                Postpaid -> "Dorvovik Postpaid"
                Frog -> "Frog"
                UnlimitedProfile -> "Dorvovik Unlimited"
                DorvovikOneProfile -> "Dorvovik One"
                GenericDorvovikProfile -> "DORVOVIK"
                else -> {
                    ""
                }
            }
        }
    }
}
