/*
 * Exposes the Int CuisineModel.position through untyped get and set, boxing it on read.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.position
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure7 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "position",
        "getPosition()I",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel).position
    /**
     * Any Number is converted, not cast: 3.9 becomes 3, and 4294967297L keeps only its low 32
     * bits, giving 1; null throws.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).position = (value as Number).toInt()
    }
}
