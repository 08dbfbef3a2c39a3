/*
 * Exposes a function object that returns a serializer for the KmmPaymentMethod.Unknown singleton.
 * The suppression permits use of the internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the object serializer for KmmPaymentMethod.Unknown.
internal object KmmPaymentMethodUnknownClosure : () -> KSerializer<Any> {
    /**
     * Each call builds a new serializer, which writes an empty structure and decodes back to the
     * singleton.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod.Unknown",
            KmmPaymentMethod.Unknown,
            arrayOf()
        )
}
