/*
 * Holds a start and end time, each split into hour and minute, plus string lists of suggested
 * drink categories and drinks, stored embedded inside a parent Realm object.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class PromoCampaignDrinkingSuggestionsModel: EmbeddedRealmObject {
    var startHour: Int = 0
    var startMinutes: Int = 0

    var endHour: Int = 0
    var endMinutes: Int = 0

    var suggestedDrinkCategories: RealmList<String> = realmListOf()
    var suggestedDrinks: RealmList<String> = realmListOf()
}
