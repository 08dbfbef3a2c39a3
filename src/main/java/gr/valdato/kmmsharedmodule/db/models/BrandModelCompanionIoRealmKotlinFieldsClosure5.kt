package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.cuisineId for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "cuisineId",
    "getCuisineId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).cuisineId
    }

    /**
     * Null or a non-String value throws on the cast.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel).cuisineId = `value` as String
    }
}
