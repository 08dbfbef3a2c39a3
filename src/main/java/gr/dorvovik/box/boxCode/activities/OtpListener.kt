/*
 * A callback contract for requesting an OTP and for profile deletion.
 */
package gr.dorvovik.box.boxCode.activities

import gr.dorvovik.box.boxCode.models.enums.OtpReasonEnum

interface OtpListener {

    fun sendOtp(phone: String, reason: OtpReasonEnum)
    fun deleteProfile()
}
