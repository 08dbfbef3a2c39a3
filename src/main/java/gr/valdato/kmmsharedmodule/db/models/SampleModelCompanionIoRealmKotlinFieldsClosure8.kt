/*
 * Mutable property reference to SampleModel.reviewStatus; both accessors cast the receiver, so
 * anything other than a SampleModel throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SampleModelCompanionIoRealmKotlinFieldsClosure8 :
    MutablePropertyReference1Impl(SampleModel::class.java, "reviewStatus", "getReviewStatus()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as SampleModel).reviewStatus

    override fun set(receiver: Any?, value: Any?) {
        (receiver as SampleModel).reviewStatus = value as String?
    }
}
