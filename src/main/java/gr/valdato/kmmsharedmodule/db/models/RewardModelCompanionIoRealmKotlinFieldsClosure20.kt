/*
 * Singleton mutable property reference to RewardModel's nullable `skins` list, read and written
 * through an untyped receiver that both methods cast to RewardModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure20 : MutablePropertyReference1Impl(RewardModel::class.java, "skins", "getSkins()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).skins
    }

    /**
     * Only the RealmList type is checked at runtime; a list of another element type passes here
     * and fails only when an element is used as MemberStampCourtesyCategorySkinModel.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).skins = value as RealmList<MemberStampCourtesyCategorySkinModel?>?
    }
}
