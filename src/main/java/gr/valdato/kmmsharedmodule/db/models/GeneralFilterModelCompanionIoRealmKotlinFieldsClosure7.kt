/*
 * Singleton reference for reading and writing GeneralFilterModel.visibleOnlyWhenShopsFound on a
 * receiver passed as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GeneralFilterModelCompanionIoRealmKotlinFieldsClosure7 :
    MutablePropertyReference1Impl(GeneralFilterModel::class.java, "visibleOnlyWhenShopsFound", "getVisibleOnlyWhenShopsFound()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GeneralFilterModel).visibleOnlyWhenShopsFound

    /**
     * Casts value to Boolean, so null or another type throws instead of being stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GeneralFilterModel).visibleOnlyWhenShopsFound = value as Boolean
    }
}
