/*
 * Declares one suspend operation that replaces the stored drinks with a given list.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.DrinkModel

interface DrinksLocalService {
    suspend fun deleteAndSaveAll(items: List<DrinkModel>)
}
