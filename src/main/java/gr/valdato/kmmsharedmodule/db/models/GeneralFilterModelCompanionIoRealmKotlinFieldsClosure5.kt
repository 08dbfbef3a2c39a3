/*
 * Singleton reference giving untyped read and write access to GeneralFilterModel.displayDaasShops,
 * passing the property name and JVM getter signature to its base class.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure5 :
    MutablePropertyReference1Impl(GeneralFilterModel::class.java, "displayDaasShops", "getDisplayDaasShops()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).displayDaasShops

    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).displayDaasShops = value as Boolean
    }
}
