/*
 * Builds the polymorphic serializer for the sealed KmmPaymentMethod hierarchy by pairing each of
 * its seven subclasses with a serializer. Five subtypes are singletons wrapped in
 * ObjectSerializer, and Cash and CreditCard supply their own generated serializers. The file-level
 * suppression allows use of the library-internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the sealed serializer covering every KmmPaymentMethod subtype.
internal object KmmPaymentMethodCompanionClosure : () -> KSerializer<Any> {
    /**
     * The subclass array and the serializer array are matched by index, so adding or reordering a
     * subtype means editing both arrays at the same position. On encode, the subtype's serial name
     * is written as the type discriminator, so Cash goes out under the name its own serializer
     * declares. Decoding a name not in this list fails. The trailing empty array means no class
     * annotations, and the unchecked cast only widens the declared type to Any.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer<KmmPaymentMethod>(
            "gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod",
            KmmPaymentMethod::class,
            arrayOf(
                KmmPaymentMethod.AddEdenred::class,
                KmmPaymentMethod.Cash::class,
                KmmPaymentMethod.CreditCard::class,
                KmmPaymentMethod.Edenred::class,
                KmmPaymentMethod.NewCardWithSave::class,
                KmmPaymentMethod.NewCardWithoutSave::class,
                KmmPaymentMethod.Unknown::class
            ),
            arrayOf(
                ObjectSerializer(
                    "gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod.AddEdenred",
                    KmmPaymentMethod.AddEdenred,
                    arrayOf()
                ),
                KmmPaymentMethod.Cash.serializer(),
                KmmPaymentMethod.CreditCard.serializer(),
                ObjectSerializer(
                    "gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod.Edenred",
                    KmmPaymentMethod.Edenred,
                    arrayOf()
                ),
                ObjectSerializer(
                    "gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod.NewCardWithSave",
                    KmmPaymentMethod.NewCardWithSave,
                    arrayOf()
                ),
                ObjectSerializer(
                    "gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod.NewCardWithoutSave",
                    KmmPaymentMethod.NewCardWithoutSave,
                    arrayOf()
                ),
                ObjectSerializer(
                    "gr.valdato.kmmsharedmodule.base.communication.domain.KmmPaymentMethod.Unknown",
                    KmmPaymentMethod.Unknown,
                    arrayOf()
                )
            ),
            arrayOf()
        ) as KSerializer<Any>
}
