/*
 * Gives untyped access to CuisineModel.collectionType, a nullable Int whose JVM getter returns
 * java.lang.Integer.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.collectionType
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure19 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "collectionType",
        "getCollectionType()Ljava/lang/Integer;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).collectionType
    /**
     * This is a cast, not a Number conversion: null and Int values pass, but a Long such as 2L
     * throws ClassCastException.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).collectionType = value as Int?
    }
}
