/*
 * Singleton reference that reads and writes GeneralFilterModel.enabled through an untyped
 * receiver, casting it on each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure4 :
    MutablePropertyReference1Impl(GeneralFilterModel::class.java, "enabled", "getEnabled()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).enabled

    /**
     * A null or non-Boolean value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).enabled = value as Boolean
    }
}
