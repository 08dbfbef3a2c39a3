/*
 * Exposes a function object that returns a serializer for the KmmPaymentMethod.Edenred singleton.
 * The file-level suppression lets it reach the internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the object serializer for KmmPaymentMethod.Edenred.
internal object KmmPaymentMethodEdenredClosure : () -> KSerializer<Any> {
    /**
     * Each call creates a new serializer, which writes an empty structure and decodes back to the
     * singleton.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod.Edenred",
            KmmPaymentMethod.Edenred,
            arrayOf()
        )
}
