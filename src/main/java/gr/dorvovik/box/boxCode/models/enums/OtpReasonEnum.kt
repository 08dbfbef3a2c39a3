/*
 * OTP reason constants, each with a lowercase key; getEnum turns a nullable key back into its
 * constant.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class OtpReasonEnum(val nameText: String) {
    SM_PHONE_VERIFICATION("sm_phone_verification"),
    MOBILE_PHONE_UPDATE("mobile_phone_update"),
    MOBILE_PHONE_INITIALIZE("mobile_phone_initialize"),
    PROFILE_DELETION("profile_deletion"),
    UNKNOWN("");

    companion object {
        fun getEnum(value: String?): OtpReasonEnum {
            // Matching compares nameText exactly, so null, an unmatched key or a different case
            // all fall through to UNKNOWN.
            return when (value) {
                SM_PHONE_VERIFICATION.nameText -> SM_PHONE_VERIFICATION
                MOBILE_PHONE_UPDATE.nameText -> MOBILE_PHONE_UPDATE
                MOBILE_PHONE_INITIALIZE.nameText -> MOBILE_PHONE_INITIALIZE
                PROFILE_DELETION.nameText -> PROFILE_DELETION
                else -> {
                    UNKNOWN
                }
            }
        }
    }
}
