/*
 * Reads and writes DrinkModel.image, a KmmImageModel, through an untyped property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to DrinkModel.image for the Realm schema fields.
internal object DrinkModelCompanionIoRealmKotlinFieldsClosure4 :
    MutablePropertyReference1Impl(
        DrinkModel::class.java,
        "image",
        "getImage()Lgr/valdato/kmmsharedmodule/base/db/models/KmmImageModel;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).image

    /**
     * Unlike the String fields, this cast accepts null, which clears the image, while any other
     * value that is not a KmmImageModel throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).image = value as KmmImageModel?
    }
}
