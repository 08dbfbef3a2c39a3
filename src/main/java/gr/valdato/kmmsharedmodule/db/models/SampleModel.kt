/*
 * Embedded Realm object that holds an order's sample, its review offer and the review's questions.
 * Its id is a plain field rather than a primary key because embedded Realm objects cannot have
 * one.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.communication.domain.KmmSampleQuestion
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The product sample that came with an order: its texts, the points a review of it earns, when the
 * review offer expires (in seconds) and the review's status and score.
 */
class SampleModel : EmbeddedRealmObject {
    var _id: String? = null
    var name: String? = null
    /**
     * Zero when no expiry was set.
     */
    var expiration: Long = 0
    var acceptanceViewText: String? = null
    var startReviewText: String? = null
    var previousOrdersViewText: String? = null
    var reviewScore: Int = 0
    var reviewStatus: String? = null
    var loyaltyPointsToEarn: Int = 0
    var questions: RealmList<KmmSampleQuestion> = realmListOf()
    var terms: String? = null
}
