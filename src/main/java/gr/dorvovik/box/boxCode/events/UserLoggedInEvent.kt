package gr.dorvovik.box.boxCode.events

/**
 * Event throws inside NewLoginUserOtpVerificationStepOneFragment
 * OtpDialog ,after a successfully otp validation
 */
class UserLoggedInEvent
