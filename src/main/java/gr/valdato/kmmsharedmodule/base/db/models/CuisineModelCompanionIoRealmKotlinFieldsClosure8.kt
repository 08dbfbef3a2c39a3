/*
 * Exposes the Boolean CuisineModel.enabled through the Any?-typed get and set of a mutable
 * property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.enabled
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure8 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "enabled",
        "getEnabled()Z",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel).enabled
    /**
     * Only a Boolean passes the non-null cast; null or any other value throws.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).enabled = value as Boolean
    }
}
