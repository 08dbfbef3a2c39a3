/*
 * Parses sample status strings, accepting null, into three known constants or UNKNOWN.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmSampleStatusEnum(val value: String) {
    PENDING("PENDING"),
    APPROVED("APPROVED"),
    REJECTED("REJECTED"),
    UNKNOWN("") //in case the status isn't in the enum values

    ;

    companion object {
        /**
         * Null or any unmatched string, e.g. lowercase pending, gives UNKNOWN.
         */
        fun getValue(input: String?): KmmSampleStatusEnum = when (input) {
            PENDING.value -> PENDING
            APPROVED.value -> APPROVED
            REJECTED.value -> REJECTED
            else -> UNKNOWN
        }
    }
}
