/*
 * Implements DrinksLocalService with a deleteAndSaveAll that ignores its items and stores nothing.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.DrinkModel

open class DrinksLocalServiceMockImpl : DrinksLocalService {

    override suspend fun deleteAndSaveAll(items: List<DrinkModel>) {
    }
}
