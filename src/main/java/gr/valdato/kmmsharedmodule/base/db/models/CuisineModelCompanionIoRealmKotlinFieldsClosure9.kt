/*
 * Maps untyped get and set onto CuisineModel.isVisible; the JVM getter in the signature is
 * isVisible, not getIsVisible.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.isVisible
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure9 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "isVisible",
        "isVisible()Z",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel).isVisible
    /**
     * The non-null Boolean cast rejects both null and non-Boolean values with an exception.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).isVisible = value as Boolean
    }
}
