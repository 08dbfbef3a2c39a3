/*
 * Shop integrator constants with lowercase labels; getEnum maps a nullable label back to its
 * constant.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class ShopIntegratorEnum(val label: String) {
    E_FRESH("efresh"),
    KRITIKOS("kritikos"),
    MASOUTIS("masoutis"),
    UNKNOWN("unknown");

    companion object {
        fun getEnum(value: String?): ShopIntegratorEnum {
            // Matching is exact, so null, an unmatched label and even "unknown" itself reach
            // UNKNOWN through else.
            return when (value) {
                KRITIKOS.label -> KRITIKOS
                MASOUTIS.label -> MASOUTIS
                E_FRESH.label -> E_FRESH
                else -> {
                    UNKNOWN
                }
            }
        }
    }
}
