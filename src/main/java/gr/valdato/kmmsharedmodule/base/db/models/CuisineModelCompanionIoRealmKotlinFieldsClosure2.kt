package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.key
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure2 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "key",
        "getKey()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel).key
    /**
     * key is non-null like _id, so null or a value of any other type throws from the
     * cast.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).key = value as String
    }
}
