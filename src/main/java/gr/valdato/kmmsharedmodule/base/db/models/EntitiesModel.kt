/*
 * Serializable generic EntityModel that wraps a list of items, empty by default.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlinx.serialization.Serializable

@Serializable
data class EntitiesModel< T >(val items:ArrayList<T> = ArrayList()): EntityModel()
