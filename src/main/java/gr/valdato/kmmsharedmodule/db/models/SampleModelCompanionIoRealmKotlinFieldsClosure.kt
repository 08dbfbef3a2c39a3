/*
 * Reflective mutable property reference to SampleModel._id, where get reads the field and set
 * writes it, each first casting the untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SampleModelCompanionIoRealmKotlinFieldsClosure :
    MutablePropertyReference1Impl(SampleModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as SampleModel)._id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as SampleModel)._id = value as String?
    }
}
