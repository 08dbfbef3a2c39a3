/*
 * Lets Realm read and write the info field of a SectionModel, typed as AttributedTextModel from
 * the communication domain package, through a property reference that casts its arguments.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.communication.domain.AttributedTextModel

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::info for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure22 : MutablePropertyReference1Impl(
    SectionModel::class.java, "info",
    "getInfo()Lgr/valdato/kmmsharedmodule/communication/domain/AttributedTextModel;", 0
) {
    /**
     * A null or non-SectionModel receiver makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).info
    }

    /**
     * Because the cast is to a nullable AttributedTextModel, null clears info, and a mismatched
     * type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).info = value as AttributedTextModel?
    }
}
