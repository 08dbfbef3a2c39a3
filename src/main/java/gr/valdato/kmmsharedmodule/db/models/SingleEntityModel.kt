/*
 * Wraps one value of any type as an EntityModel subclass.
 */
package gr.valdato.kmmsharedmodule.db.models

data class SingleEntityModel<T>(val data: T) : EntityModel()
