/*
 * Realm-stored search history entry, keyed by its search text, with a creation time in epoch
 * milliseconds.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.datetime.Clock

class SearchHistoryItemModel : RealmObject {
    /**
     * As primary key, each distinct search text can exist only once in the realm.
     */
    @PrimaryKey
    var searchText: String = ""
    /**
     * Set from the system clock when the instance is constructed.
     */
    var timestamp: Long = Clock.System.now().toEpochMilliseconds()
}
