/*
 * Wraps SectionModel.info in a mutable property reference that reads and writes it through an
 * untyped receiver.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import gr.valdato.kmmsharedmodule.base.communication.domain.AttributedTextModel
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor names the getter's JVM signature, whose return type AttributedTextModel sits in
 * the communication.domain package, not in this one.
 */
internal object SectionModelCompanionIoRealmKotlinFieldsClosure21 : MutablePropertyReference1Impl(
    SectionModel::class.java,
    "info",
    "getInfo()Lgr/valdato/kmmsharedmodule/base/communication/domain/AttributedTextModel;",
    0
) {
    override fun get(
        receiver: Any,
    ): Any? {
        return (receiver as SectionModel).info
    }

    /**
     * The nullable cast lets null clear the field, while any other type throws ClassCastException.
     */
    override fun set(
        receiver: Any,
        value: Any?,
    ) {
        (receiver as SectionModel).info = value as AttributedTextModel?
    }
}
