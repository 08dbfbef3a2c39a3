// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies the serializer for the KmmPaymentMethod.NewCardWithoutSave singleton when invoked,
 * under the fully qualified serial name and with no class annotations.
 */
object KmmPaymentMethodNewCardWithoutSave1: () -> KSerializer<Any>{
    override fun invoke(): KSerializer<Any> {
        // Each call builds a fresh serializer, but decoding returns the existing singleton, never
        // a new object.
        return ObjectSerializer("gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod.NewCardWithoutSave", KmmPaymentMethod.NewCardWithoutSave, emptyArray()); }
}
