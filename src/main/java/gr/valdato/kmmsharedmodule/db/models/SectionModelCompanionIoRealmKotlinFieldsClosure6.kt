package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::image for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    SectionModel::class.java, "image", "getImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0
) {
    /**
     * The receiver is cast unchecked, so passing any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).image
    }

    /**
     * The cast is to a nullable KmmImageModel, so null removes the image.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).image = value as KmmImageModel?
    }
}
