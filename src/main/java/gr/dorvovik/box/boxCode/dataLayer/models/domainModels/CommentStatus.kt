/*
 * Review statuses, each carrying the raw text used to match it.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

enum class CommentStatus(var status: String) {
    PENDING("PENDING"),
    APPROVED("APPROVED"),
    REJECTED("REJECTED");

    companion object {
        /**
         * Exact, case-sensitive match on status; null or unknown text returns null.
         */
        fun findByValue(value: String?): CommentStatus? {
            return values().firstOrNull {
                it.status == value
            }
        }
    }
}
