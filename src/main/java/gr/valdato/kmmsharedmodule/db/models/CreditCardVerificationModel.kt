/*
 * Realm object keyed by a card pan, so each pan is stored at most once.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class CreditCardVerificationModel : RealmObject {
    @PrimaryKey
    var pan: String = ""
}
