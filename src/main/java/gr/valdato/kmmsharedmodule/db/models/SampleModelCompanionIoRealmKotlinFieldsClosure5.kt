/*
 * Mutable property reference to SampleModel.startReviewText, which exposes the field as get and
 * set calls on an untyped receiver that is cast to SampleModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SampleModelCompanionIoRealmKotlinFieldsClosure5 :
    MutablePropertyReference1Impl(SampleModel::class.java, "startReviewText", "getStartReviewText()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as SampleModel).startReviewText

    override fun set(receiver: Any?, value: Any?) {
        (receiver as SampleModel).startReviewText = value as String?
    }
}
