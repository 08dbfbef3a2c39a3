/*
 * Lets callers holding only Any? values get or replace CuisineModel.heroImage, a nullable
 * KmmImageModel reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Realm property accessor for CuisineModel.heroImage
internal object CuisineModelCompanionIoRealmKotlinFieldsClosure15 :
    MutablePropertyReference1Impl(CuisineModel::class.java,
        "heroImage",
        "getHeroImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
        0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as
            CuisineModel).heroImage
    /**
     * Passing null removes the hero image; a value that is not a KmmImageModel throws
     * ClassCastException.
     */
    public override operator fun set(receiver: Any?, value: Any?): Unit {
        (receiver as CuisineModel).heroImage = value as KmmImageModel?
    }
}
