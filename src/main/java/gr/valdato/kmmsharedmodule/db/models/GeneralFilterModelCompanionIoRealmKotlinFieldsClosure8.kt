/*
 * Singleton reference exposing GeneralFilterModel.displayNewShops as a mutable property with
 * untyped arguments; both accessors cast their receiver, so only GeneralFilterModel instances
 * work.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure8 :
    MutablePropertyReference1Impl(GeneralFilterModel::class.java, "displayNewShops", "getDisplayNewShops()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).displayNewShops

    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).displayNewShops = value as Boolean
    }
}
