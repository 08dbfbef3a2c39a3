/*
 * Wraps QuickFilterModel.mainViewImage as a mutable property reference. set casts to the non-null
 * type KmmImageModel. So passing null throws instead of clearing the image, and so does passing
 * any other type.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure13 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "mainViewImage", "getMainViewImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).mainViewImage
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).mainViewImage = value as KmmImageModel }
}
