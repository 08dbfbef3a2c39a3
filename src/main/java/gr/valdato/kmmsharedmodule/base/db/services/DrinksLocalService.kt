/*
 * Declares the contract for replacing all stored drink records at once.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.DrinkModel

interface DrinksLocalService {
    suspend fun save(items: ArrayList<DrinkModel>)
}
