/*
 * Singleton reference that lets GeneralFilterModel.limitResultsToDaas be read and assigned through
 * untyped Any? arguments.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure6 :
    MutablePropertyReference1Impl(GeneralFilterModel::class.java, "limitResultsToDaas", "getLimitResultsToDaas()Z", 0) {

    /**
     * Throws if the receiver is not a GeneralFilterModel.
     */
    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).limitResultsToDaas

    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).limitResultsToDaas = value as Boolean
    }
}
