/*
 * Singleton mutable property reference to RewardModel's nullable BarCodeEncodingModel `encoding`,
 * read and written through an untyped receiver that both methods cast to RewardModel, so other
 * receivers throw.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("unused", "ktlint:standard:property-naming")
internal object RewardModelCompanionIoRealmKotlinFieldsClosure21 : MutablePropertyReference1Impl(RewardModel::class.java, "encoding", "getEncoding()Lgr/valdato/kmmsharedmodule/db/models/BarCodeEncodingModel;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RewardModel).encoding
    }

    /**
     * The value must be a BarCodeEncodingModel or null; any other type throws ClassCastException
     * before assignment.
     */
    override fun set(
        receiver: Any?,
        value: Any?,
    ) {
        (receiver as RewardModel).encoding = value as BarCodeEncodingModel?
    }
}
