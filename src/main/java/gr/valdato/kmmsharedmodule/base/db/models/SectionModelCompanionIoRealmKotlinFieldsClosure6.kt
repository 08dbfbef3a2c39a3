/*
 * Wraps SectionModel.image in a mutable property reference that reads and writes it through an
 * untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "image",
    "getImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).image
    }

    /**
     * The nullable cast lets null clear the image, while a value of another type throws
     * ClassCastException.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).image = value as KmmImageModel?
    }
}
