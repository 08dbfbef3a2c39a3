/*
 * Mutable property reference to SampleModel.previousOrdersViewText; get returns the current string
 * or null, and set stores null or a String but throws on any other type.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SampleModelCompanionIoRealmKotlinFieldsClosure6 :
    MutablePropertyReference1Impl(SampleModel::class.java, "previousOrdersViewText", "getPreviousOrdersViewText()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as SampleModel).previousOrdersViewText

    override fun set(receiver: Any?, value: Any?) {
        (receiver as SampleModel).previousOrdersViewText = value as String?
    }
}
