/*
 * Open base class with no state that EntitiesModel extends as its supertype.
 */
package gr.valdato.kmmsharedmodule.base.db.models

open class EntityModel()
