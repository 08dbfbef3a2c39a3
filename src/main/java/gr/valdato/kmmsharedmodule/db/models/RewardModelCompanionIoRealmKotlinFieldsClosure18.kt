/*
 * Singleton mutable property reference to RewardModel's nullable `segments` list, read and written
 * through an untyped receiver that both methods cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure18 : MutablePropertyReference1Impl(RewardModel::class.java, "segments", "getSegments()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).segments
    }

    /**
     * Only the RealmList type is checked at runtime; a list with other element types passes here
     * and fails only when an element is used as SegmentModel.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).segments = value as RealmList<SegmentModel?>?
    }
}
