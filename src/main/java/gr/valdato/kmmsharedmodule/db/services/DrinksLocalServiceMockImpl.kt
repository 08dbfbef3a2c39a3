package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.DrinkModel

open class DrinksLocalServiceMockImpl : DrinksLocalService {

    override suspend fun save(items: ArrayList<DrinkModel>) {
    }
}
