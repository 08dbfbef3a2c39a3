package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::smallImage for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    SectionModel::class.java, "smallImage", "getSmallImage()Lgr/valdato/kmmsharedmodule/db/models/KmmImageModel;", 0
) {
    /**
     * Returns the small image model; the receiver must be a SectionModel or the cast throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).smallImage
    }

    /**
     * The nullable cast accepts null, like the nullable model links elsewhere.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).smallImage = value as KmmImageModel?
    }
}
