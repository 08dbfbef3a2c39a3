package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

/**
 * Error codes the server puts in BaseErrorModel.code that the app handles on their own.
 */
enum class WaveErrorCodes(val value: String) {
    invalidReferralCode("E_INVALID_REFERRAL_CODE"),
    alreadyUsedReferralCode("E_REFERRAL_CODE_ALREADY_USED")
}
