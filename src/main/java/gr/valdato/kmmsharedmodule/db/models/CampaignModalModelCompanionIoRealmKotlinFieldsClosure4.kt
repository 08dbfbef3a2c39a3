/*
 * Singleton reference that reads and writes priority on a CampaignModalModel through untyped get
 * and set, casting both the receiver and the value at each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CampaignModalModel.priority]. */
internal object CampaignModalModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    CampaignModalModel::class.java,
    "priority",
    "getPriority()Ljava/lang/Integer;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CampaignModalModel).priority
    }

    /**
     * Null is accepted; a value that is not an Int throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CampaignModalModel).priority = value as Int?
    }
}
