/*
 * Mutable property reference to SampleModel.name; get and set cast the receiver to SampleModel, so
 * any other receiver type throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SampleModelCompanionIoRealmKotlinFieldsClosure2 :
    MutablePropertyReference1Impl(SampleModel::class.java, "name", "getName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as SampleModel).name

    override fun set(receiver: Any?, value: Any?) {
        (receiver as SampleModel).name = value as String?
    }
}
