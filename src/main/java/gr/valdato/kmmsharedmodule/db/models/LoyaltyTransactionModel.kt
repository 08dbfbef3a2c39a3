package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.EmbeddedRealmObject

// Realm's compiler plugin generates the managed accessors, the companion schema
// and equals/hashCode/toString for this embedded object.
public class LoyaltyTransactionModel : EmbeddedRealmObject {
    /**
     * Defaults to 0 so the embedded object can be created before points are assigned.
     */
    public var marketPlacePoints: kotlin.Int = 0

    /**
     * Empty until an event name is set.
     */
    public var event: kotlin.String = ""
}
