/*
 * Coupon kinds. getCouponType does an exact, case-sensitive lookup and returns null for unknown
 * text.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmCouponTypeEnum(val value: String) {
    DFY("DFY"),
    WAVE("WAVE"),
    REFERRAL("referral");

    /**
     * if DFU coupon or not
     * */
    fun isDFU() : Boolean { return this == DFY}

    companion object {
        fun getCouponType(value: String) : KmmCouponTypeEnum? {
            return when(value) {
                DFY.value -> DFY
                WAVE.value -> WAVE
                REFERRAL.value -> REFERRAL
                else -> null
            }
        }

        fun isDFU(type: String?) : Boolean {
            // Case-insensitive: "dfy" passes here even though getCouponType("dfy") returns null. A
            // null type becomes "" and gives false.
            return type?.lowercase().orEmpty() == DFY.value.lowercase()
        }
    }
}
