/*
 * Exposes a function object that returns a serializer for the KmmPaymentMethod.AddEdenred
 * singleton. The file-level suppression allows use of the library-internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the object serializer for KmmPaymentMethod.AddEdenred.
internal object KmmPaymentMethodAddEdenredClosure : () -> KSerializer<Any> {
    /**
     * Each call builds a new serializer, which encodes an empty structure and decodes to the
     * singleton itself.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod.AddEdenred",
            KmmPaymentMethod.AddEdenred,
            arrayOf()
        )
}
