/*
 * Exposes the generalActionModel link of a SectionModel to Realm as a mutable property reference,
 * with get and set built on casts.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::generalActionModel for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure19 : MutablePropertyReference1Impl(
    SectionModel::class.java, "generalActionModel",
    "getGeneralActionModel()Lgr/valdato/kmmsharedmodule/db/models/GeneralActionModel;", 0
) {
    /**
     * Throws when the receiver is null or not a SectionModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).generalActionModel
    }

    /**
     * Null is accepted and clears the link because the cast target is nullable. Any other type
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).generalActionModel = value as GeneralActionModel?
    }
}
