/*
 * Turns a raw status string into a constant by an exact, case-sensitive match on nameText.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmLoyaltyCollectionStatusEnum(val nameText: String) {
    NONE("NONE"),
    PENDING("PENDING"),
    COMPLETED("COMPLETED"),
    DECLINED("DECLINED"),
    UNKNOWN("");

    companion object {
        /**
         * Null, empty or unlisted text, such as "pending", returns UNKNOWN.
         */
        fun getTextValue(inputText: String?)= when(inputText) {
            NONE.nameText -> NONE
            PENDING.nameText -> PENDING
            COMPLETED.nameText -> COMPLETED
            DECLINED.nameText -> DECLINED
            else -> UNKNOWN
        }
    }
}
