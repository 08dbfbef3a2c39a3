// Stand-in for Realm Kotlin's notifications (io.realm.kotlin.notifications): what a results flow
// emits.
package io.realm.kotlin.notifications

import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.BaseRealmObject

sealed interface ResultsChange<T : BaseRealmObject> {
    val list: RealmResults<T>
}

/** The first emission: the results when collecting started. */
interface InitialResults<T : BaseRealmObject> : ResultsChange<T>

/** A later emission: the results after a write. */
interface UpdatedResults<T : BaseRealmObject> : ResultsChange<T>

internal class InitialResultsImpl<T : BaseRealmObject>(override val list: RealmResults<T>) : InitialResults<T>

/**
 * Updates here carry only the list; Realm's also report changed indices.
 */
internal class UpdatedResultsImpl<T : BaseRealmObject>(override val list: RealmResults<T>) : UpdatedResults<T>
