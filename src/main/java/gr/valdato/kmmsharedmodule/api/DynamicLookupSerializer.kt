/*
 * Serializes values whose type is known only at runtime, looking up a serializer from each value's
 * class. Lists nest this same serializer, so every element gets its own lookup. Deserializing
 * needs a JSON decoder and a JSON object, and returns that object as its string.
 */
package gr.valdato.kmmsharedmodule.api

import java.util.ArrayList

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

class DynamicLookupSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor =
        ContextualSerializer(Any::class, null, arrayOf()).descriptor

    // decodes any JSON object into its raw string form
    override fun deserialize(decoder: Decoder): Any =
        ((decoder as JsonDecoder).decodeJsonElement() as JsonObject).toString()

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Any) {
        // Only ArrayList takes this branch; other List types go through the class lookup below.
        if (value is ArrayList<*>) {
            val listSerializer =
                ListSerializer(DynamicLookupSerializer())
            encoder.encodeSerializableValue(listSerializer, value as List<Any>)
        } else {
            // A contextual serializer registered in the encoder's module is preferred over the
            // class's own serializer.
            val actualSerializer =
                (encoder.serializersModule.getContextual(value::class)
                    ?: value::class.serializer()) as KSerializer<Any>
            encoder.encodeSerializableValue(actualSerializer, value)
        }
    }
}
