/*
 * Coupon types with exact-match parsing and a case-insensitive check for DFY.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmCouponTypeEnum(val value: String){
    DFY("DFY"),
    WAVE("WAVE"),
    REFERRAL("referral");
    fun isDFU() = this == DFY

    companion object {
        /**
         * Matching is case-sensitive, so "referral" matches but "REFERRAL" returns null.
         */
        fun getCouponType(value: String): KmmCouponTypeEnum?{
            return when(value){
                DFY.value -> DFY
                WAVE.value -> WAVE
                REFERRAL.value -> REFERRAL
                else -> {
                    null
                }
            }
        }

        /**
         * Null becomes empty and both sides are lowercased, so "dfy" or "Dfy" returns true.
         */
        fun isDFU(type: String?): Boolean {
            return type.orEmpty().lowercase() == DFY.value.lowercase()
        }
    }
}
