package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.DrinkModel

open class DrinksLocalServiceMockImpl : DrinksLocalService {

    override suspend fun save(items: ArrayList<DrinkModel>) {
    }
}
