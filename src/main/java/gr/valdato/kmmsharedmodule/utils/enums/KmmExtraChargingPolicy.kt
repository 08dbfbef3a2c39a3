/*
 * Pricing policy for extra charges. getEnum returns LEAST_EXPENSIVE only for its exact name and
 * MOST_EXPENSIVE for any other string.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmExtraChargingPolicy(val nameText: String) {

    MOST_EXPENSIVE("MOST_EXPENSIVE"),
    LEAST_EXPENSIVE("LEAST_EXPENSIVE");

    companion object {
        fun getEnum(value: String): KmmExtraChargingPolicy {
            return when (value) {
                LEAST_EXPENSIVE.nameText -> LEAST_EXPENSIVE
                else -> MOST_EXPENSIVE
            }
        }
    }
}
