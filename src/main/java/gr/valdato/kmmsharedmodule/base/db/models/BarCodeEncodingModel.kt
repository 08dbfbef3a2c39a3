/*
 * Embedded Realm object storing one barcode string, empty by default.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

open class BarCodeEncodingModel : EmbeddedRealmObject {
    var barcode: String = ""

}
