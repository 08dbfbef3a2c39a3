/*
 * Wraps CuisineModel.title, a nullable String, behind the Any?-typed get and set of a mutable
 * property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.title
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure6 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "title",
        "getTitle()Ljava/lang/String;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CuisineModel).title
    /**
     * Accepts null or a String; values of other types throw from the cast.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).title = value as String?
    }
}
