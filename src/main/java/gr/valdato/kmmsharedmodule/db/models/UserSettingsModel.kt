/*
 * Realm-stored settings record keyed by a unique id, holding a first-launch timestamp and
 * last-update values for three user-facing notices.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class UserSettingsModel : RealmObject {

    @PrimaryKey
    var id: String = ""

    var firstLaunchTimeStamp: Long = 0
    var marketingTermsLastUpdate = 0L
    var termsAndConditionsLastUpdate = 0L
    var privacyNoticeLastUpdate = 0L

}
