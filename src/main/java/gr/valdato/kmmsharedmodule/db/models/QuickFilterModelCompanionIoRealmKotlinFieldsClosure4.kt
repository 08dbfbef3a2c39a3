/*
 * Exposes QuickFilterModel's image, a KmmImageModel, as a singleton mutable property reference
 * that casts the untyped receiver on each access.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).image
    }

    /**
     * Null values and values that are not a KmmImageModel throw at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).image = value as KmmImageModel
    }
}
