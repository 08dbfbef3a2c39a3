/*
 * Embedded Realm object that stores a single barcode string inside its parent object.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

class BarCodeEncodingModel:EmbeddedRealmObject{
    var barcode:String=""
}
