/*
 * Exposes ProductModel.Taste.image, a nullable KmmImageModel, for untyped get and set through one
 * property-reference object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductModelTasteCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    ProductModel.Taste::class.java,
    "image",
    "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel.Taste).image

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel.Taste).image = value as KmmImageModel?
    }
}
