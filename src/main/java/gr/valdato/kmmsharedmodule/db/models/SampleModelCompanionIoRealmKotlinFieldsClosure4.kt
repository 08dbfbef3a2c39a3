/*
 * Mutable property reference to SampleModel.acceptanceViewText; set accepts null because the cast
 * is to String?, while a non-String value throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SampleModelCompanionIoRealmKotlinFieldsClosure4 :
    MutablePropertyReference1Impl(SampleModel::class.java, "acceptanceViewText", "getAcceptanceViewText()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as SampleModel).acceptanceViewText

    override fun set(receiver: Any?, value: Any?) {
        (receiver as SampleModel).acceptanceViewText = value as String?
    }
}
