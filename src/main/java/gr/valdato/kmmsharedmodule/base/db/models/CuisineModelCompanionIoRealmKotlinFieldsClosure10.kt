package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.color
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure10 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "color",
        "getColor()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel).color
    /**
     * The cast to nullable String lets null be stored. A receiver that is not
     * a CuisineModel fails the cast in get and set alike.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).color = value as String?
    }
}
