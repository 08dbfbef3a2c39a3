/*
 * Mutable property reference that reads and writes SampleModel.expiration through an untyped
 * receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SampleModelCompanionIoRealmKotlinFieldsClosure3 :
    MutablePropertyReference1Impl(SampleModel::class.java, "expiration", "getExpiration()J", 0) {

    override fun get(receiver: Any?): Any? = (receiver as SampleModel).expiration

    /**
     * Any Number is converted with toLong, so an Int 5 stores 5L, and a null value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SampleModel).expiration = (value as Number).toLong()
    }
}
