package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class GeneralFilterModel: RealmObject {
    /**
     * Every instance shares one fixed key, so saving a new one replaces the stored row instead of
     * adding another.
     */
    @PrimaryKey
    var _id: String = Constants.DB_PRIMARY_KEY

    var enabled = false
    var displayDaasShops = false
    var limitResultsToDaas = false
    var visibleOnlyWhenShopsFound = false
    var displayNewShops = false
    var displayPopularBrands = false
}
