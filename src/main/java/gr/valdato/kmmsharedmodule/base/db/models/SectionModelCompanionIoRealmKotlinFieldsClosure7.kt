/*
 * Wraps SectionModel.smallImage, typed KmmImageModel, in a mutable property reference read and
 * written through an untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SectionModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "smallImage",
    "getSmallImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
    0
) {
    override fun get(receiver: Any): Any? {
        return (receiver as SectionModel).smallImage
    }

    /**
     * The nullable cast lets null clear the field, while a value of another type throws
     * ClassCastException.
     */
    override fun set(receiver: Any, value: Any?) {
        (receiver as SectionModel).smallImage = value as KmmImageModel?
    }
}
