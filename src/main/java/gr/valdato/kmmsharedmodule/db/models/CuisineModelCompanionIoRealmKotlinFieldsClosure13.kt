/*
 * Property reference reading and writing the nullable supermarketGroup Int of a CuisineModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CuisineModelCompanionIoRealmKotlinFieldsClosure13 : MutablePropertyReference1Impl(CuisineModel::class.java, "supermarketGroup", "getSupermarketGroup()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).supermarketGroup

    /**
     * Null clears the field, and a Long or Double fails the Int? cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CuisineModel).supermarketGroup = value as Int?
    }
}
