package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Start and end are stored as separate hour and minute integers, all defaulting to 0. Suggested
 * categories and drinks are plain string lists.
 */
data class PromoCampaignDrinkingSuggestionsModel(var startHour: Int = 0,
                                             var startMinutes : Int = 0,
                                             var endHour : Int = 0,
                                             var endMinutes : Int = 0,
                                             var suggestedDrinkCategories : RealmList<String> = realmListOf(),
                                             var suggestedDrinks : RealmList<String> = realmListOf()) : RealmObject
