/*
 * Models an FAQ section as a title, its question-and-answer items and optional extra description
 * text, with equality and hashing over those three fields.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.EntityModel

/*
 * FAQ data
 */
class KmmFAQItemModel(
    val title: String,
    val questions: ArrayList<KmmFAQSimpleItemModel>,
    val dynamicDescriptions: String?,
) : EntityModel() {
    override fun toString() = "KmmFAQItemModel(title=$title, questions=$questions, dynamicDescriptions=$dynamicDescriptions)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KmmFAQItemModel) return false

        if (title != other.title) return false
        // ArrayList equality compares items in order using KmmFAQSimpleItemModel.equals, so two
        // sections differ if any item's open state differs.
        if (questions != other.questions) return false
        if (dynamicDescriptions != other.dynamicDescriptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + questions.hashCode()
        // A null dynamicDescriptions contributes 0, so two sections that are both null there still
        // hash alike.
        result = 31 * result + (dynamicDescriptions?.hashCode() ?: 0)
        return result
    }
}
