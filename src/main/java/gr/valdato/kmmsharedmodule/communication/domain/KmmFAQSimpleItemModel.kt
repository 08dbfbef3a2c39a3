/*
 * Models one FAQ question and answer with a mutable open flag, compared and hashed by all three
 * values.
 */
package gr.valdato.kmmsharedmodule.communication.domain

class KmmFAQSimpleItemModel(
    val question: String = "",
    val answer: String = "",
    var isOpen: Boolean = false,
) {

    override fun toString() = "KmmFAQSimpleItemModel(question=$question, answer=$answer, isOpen=$isOpen)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KmmFAQSimpleItemModel) return false

        if (question != other.question) return false
        if (answer != other.answer) return false
        // Because isOpen is compared, toggling an item makes it unequal to an otherwise identical
        // closed item.
        if (isOpen != other.isOpen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = question.hashCode()
        result = 31 * result + answer.hashCode()
        // Flipping isOpen changes the hash as well, so the item hashes differently after a toggle.
        result = 31 * result + isOpen.hashCode()
        return result
    }
}
