/*
 * Exposes a function object that returns a serializer for the KmmPaymentMethod.NewCardWithoutSave
 * singleton. The suppression permits use of the internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the object serializer for KmmPaymentMethod.NewCardWithoutSave.
internal object KmmPaymentMethodNewCardWithoutSaveClosure : () -> KSerializer<Any> {
    /**
     * A new serializer is built on every call. It encodes an empty structure and decodes to that
     * same singleton.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod.NewCardWithoutSave",
            KmmPaymentMethod.NewCardWithoutSave,
            arrayOf()
        )
}
