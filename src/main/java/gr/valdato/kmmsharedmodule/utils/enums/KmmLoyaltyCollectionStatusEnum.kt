/*
 * Loyalty collection statuses parsed from exact uppercase strings. Null or any unmatched text
 * gives UNKNOWN.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmLoyaltyCollectionStatusEnum(val nameText: String) {
    NONE("NONE"),
    PENDING("PENDING"),
    COMPLETED("COMPLETED"),
    DECLINED("DECLINED"),
    UNKNOWN("");

    companion object {
        /**
         * Matching is case-sensitive, so "pending" yields UNKNOWN rather than PENDING.
         */
        fun getTextValue(inputText: String?): KmmLoyaltyCollectionStatusEnum {
            return when (inputText) {
                NONE.nameText -> NONE
                PENDING.nameText -> PENDING
                COMPLETED.nameText -> COMPLETED
                DECLINED.nameText -> DECLINED
                else -> UNKNOWN
            }
        }
    }
}
