package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.textShadowColor
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure11 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "textShadowColor",
        "getTextShadowColor()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).textShadowColor
    /**
     * Like tileImage, the cast is nullable, so passing null clears the field. The
     * getter's receiver cast fails for a wrong type.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).textShadowColor = value as String?
    }
}
