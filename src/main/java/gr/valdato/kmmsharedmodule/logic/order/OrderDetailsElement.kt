/*
 * Holds a title and its subtitles, with equality and hashing based on the contents of both, as a
 * data class would.
 */
package gr.valdato.kmmsharedmodule.logic.order

class OrderDetailsElement(val title: String, val subTitlesList: List<String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetailsElement) return false
        if (title != other.title) return false
        if (subTitlesList != other.subTitlesList) return false
        return true
    }

    /**
     * Hashes as title times 31 plus the list hash, so equal elements always hash alike.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + subTitlesList.hashCode()

    override fun toString(): String = "OrderDetailsElement(title=$title, subTitlesList=$subTitlesList)"
}
