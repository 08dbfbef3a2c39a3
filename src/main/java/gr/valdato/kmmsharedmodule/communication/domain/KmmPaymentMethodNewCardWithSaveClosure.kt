/*
 * Exposes a function object that returns a serializer for the KmmPaymentMethod.NewCardWithSave
 * singleton. The suppression permits use of the internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the object serializer for KmmPaymentMethod.NewCardWithSave.
internal object KmmPaymentMethodNewCardWithSaveClosure : () -> KSerializer<Any> {
    /**
     * A new serializer is built on every call. It encodes an empty structure, and decoding returns
     * the singleton instance.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod.NewCardWithSave",
            KmmPaymentMethod.NewCardWithSave,
            arrayOf()
        )
}
