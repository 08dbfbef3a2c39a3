/*
 * Singleton reference for untyped get and set of GeneralFilterModel.displayPopularBrands; get
 * returns the Boolean as Any?, and set casts value to Boolean and throws otherwise.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure9 :
    MutablePropertyReference1Impl(GeneralFilterModel::class.java, "displayPopularBrands", "getDisplayPopularBrands()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).displayPopularBrands

    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).displayPopularBrands = value as Boolean
    }
}
