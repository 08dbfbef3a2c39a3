// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Invoking this object yields a serializer for the KmmPaymentMethod.Unknown singleton, with no
 * class annotations attached.
 */
object KmmPaymentMethodUnknown1: () -> KSerializer<Any>{
    override fun invoke(): KSerializer<Any> {
        // Encoding writes an empty structure; decoding hands back the one shared Unknown instance.
        return ObjectSerializer("gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod.Unknown", KmmPaymentMethod.Unknown, emptyArray()); }
}
