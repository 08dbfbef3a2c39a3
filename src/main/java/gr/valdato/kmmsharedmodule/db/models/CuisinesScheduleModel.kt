/*
 * Embeds inside a parent Realm object, holding cuisine details alongside section sorting entries.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class CuisinesScheduleModel : EmbeddedRealmObject {
    /**
     * Both lists start empty rather than null.
     */
    var cuisines: RealmList<CuisineDetailsModel> = realmListOf()
    var schedule: RealmList<SectionSortingModel> = realmListOf()
}
