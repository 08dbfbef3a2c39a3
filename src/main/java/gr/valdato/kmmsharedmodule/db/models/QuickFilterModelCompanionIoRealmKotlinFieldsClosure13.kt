/*
 * Exposes QuickFilterModel's mainViewImage, a KmmImageModel, as a singleton mutable property
 * reference whose get and set cast the untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure13 : MutablePropertyReference1Impl(
    QuickFilterModel::class.java, "mainViewImage",
    "getMainViewImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as QuickFilterModel).mainViewImage
    }

    /**
     * Only a KmmImageModel instance is accepted; null fails the non-null cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as QuickFilterModel).mainViewImage = value as KmmImageModel
    }
}
