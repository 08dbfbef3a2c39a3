/*
 * Realm-stored object holding an Int key and three Long values, all zero until set.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ShopInfoModel : RealmObject {
    /**
     * As primary key, Realm allows only one stored object per collectionType value.
     */
    @PrimaryKey
    var collectionType = 0
    var lastCartUpdate: Long = 0
    var timestamp: Long = 0
    var resetTimestamp: Long = 0
}
