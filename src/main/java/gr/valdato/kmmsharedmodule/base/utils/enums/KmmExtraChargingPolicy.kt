/*
 * Two charging policies named by their exact text, with a parser that defaults to MOST_EXPENSIVE.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmExtraChargingPolicy(val nameText: String) {
    MOST_EXPENSIVE("MOST_EXPENSIVE"),
    LEAST_EXPENSIVE("LEAST_EXPENSIVE");

    companion object {
        /**
         * Only the exact text "LEAST_EXPENSIVE" selects it; anything else, including lowercase,
         * gives MOST_EXPENSIVE.
         */
        fun getEnum(value: String): KmmExtraChargingPolicy {
            return if (value == LEAST_EXPENSIVE.nameText)
            {
                LEAST_EXPENSIVE
            }
            else
            {
                MOST_EXPENSIVE
            }
        }
    }
}
