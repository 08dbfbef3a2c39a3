/*
 * Serializable EntityModel wrapping a list of items; equality, hash and text form all derive from
 * that list alone.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlinx.serialization.Serializable

@Serializable
class EntitiesModel<T>(
    val items: List<T> = mutableListOf()
) : EntityModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection lets any EntitiesModel match regardless of T, since the element type
        // is erased at runtime.
        if (other !is EntitiesModel<*>) return false
        return items == other.items
    }

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "EntitiesModel(items=$items)"
}
