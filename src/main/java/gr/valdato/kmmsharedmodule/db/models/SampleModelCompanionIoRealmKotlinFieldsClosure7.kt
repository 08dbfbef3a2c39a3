/*
 * Mutable property reference that reads and writes SampleModel.reviewScore on an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SampleModelCompanionIoRealmKotlinFieldsClosure7 :
    MutablePropertyReference1Impl(SampleModel::class.java, "reviewScore", "getReviewScore()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as SampleModel).reviewScore

    /**
     * toInt keeps only the low 32 bits of a Long, so 4294967297L stores 1, and a null value
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SampleModel).reviewScore = (value as Number).toInt()
    }
}
