/*
 * Same two policies and names as KmmExtraChargingPolicy, without a parser.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmExtraChargingPolicyEnum(val nameText: String) {
    MOST_EXPENSIVE("MOST_EXPENSIVE"),
    LEAST_EXPENSIVE("LEAST_EXPENSIVE")
}
