/*
 * Open, empty base class that EntitiesModel extends, adding no state or behaviour.
 */
package gr.valdato.kmmsharedmodule.db.models

open class EntityModel
