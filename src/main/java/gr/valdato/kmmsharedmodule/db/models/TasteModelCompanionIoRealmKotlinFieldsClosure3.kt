/*
 * A singleton mutable property reference that reads and writes the image of any TasteModel passed
 * as its receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TasteModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    TasteModel::class.java,
    "image",
    "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TasteModel).image
    /**
     * The nullable cast lets null clear the image, while any other non-KmmImageModel value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TasteModel).image = value as KmmImageModel?
    }
}
