/*
 * Wraps QuickFilterModel.image as a mutable property reference. set casts to the non-null type
 * KmmImageModel, so null cannot clear the image through this reference. Other types also throw.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object QuickFilterModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(QuickFilterModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as QuickFilterModel).image
    override fun set(receiver: Any?, value: Any?) { (receiver as QuickFilterModel).image = value as KmmImageModel }
}
