/*
 * Reads and writes the nullable collectionType Int of a CuisineModel through a property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CuisineModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(CuisineModel::class.java, "collectionType", "getCollectionType()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CuisineModel).collectionType

    /**
     * Casts to Int?, so null clears the field but a Long throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CuisineModel).collectionType = value as Int?
    }
}
