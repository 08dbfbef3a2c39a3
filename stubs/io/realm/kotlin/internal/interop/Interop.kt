// Stand-in for Realm Kotlin's native interop layer (io.realm.kotlin.internal.interop): here the
// "native" side is the in-memory realm of io.realm.kotlin.internal, and a value transport is a
// plain JVM value tagged with its type.
package io.realm.kotlin.internal.interop

import io.realm.kotlin.internal.RealmObjectPointer
import kotlin.reflect.KClass

/** The key of a stored property: its position in the class's schema. */
data class PropertyKey(val key: Long)

enum class PropertyType {
    RLM_PROPERTY_TYPE_INT,
    RLM_PROPERTY_TYPE_BOOL,
    RLM_PROPERTY_TYPE_STRING,
    RLM_PROPERTY_TYPE_BINARY,
    RLM_PROPERTY_TYPE_MIXED,
    RLM_PROPERTY_TYPE_TIMESTAMP,
    RLM_PROPERTY_TYPE_FLOAT,
    RLM_PROPERTY_TYPE_DOUBLE,
    RLM_PROPERTY_TYPE_OBJECT
}

enum class CollectionType {
    RLM_COLLECTION_TYPE_NONE,
    RLM_COLLECTION_TYPE_LIST,
    RLM_COLLECTION_TYPE_DICTIONARY
}

/** The type tag of a value transport. */
enum class ValueType(val nativeValue: Int) {
    RLM_TYPE_NULL(0),
    RLM_TYPE_INT(1),
    RLM_TYPE_BOOL(2),
    RLM_TYPE_STRING(3),
    RLM_TYPE_BINARY(4),
    RLM_TYPE_OTHER(5);

    companion object {
        /**
         * Floats, doubles, timestamps, objects and every other value get RLM_TYPE_OTHER here;
         * Realm's native value type has a separate tag for each of these.
         */
        fun of(value: Any?): ValueType = when (value) {
            null -> RLM_TYPE_NULL
            is Long, is Int, is Short, is Byte -> RLM_TYPE_INT
            is Boolean -> RLM_TYPE_BOOL
            is String -> RLM_TYPE_STRING
            is ByteArray -> RLM_TYPE_BINARY
            else -> RLM_TYPE_OTHER
        }
    }
}

/** The class part of a schema: name, primary key, property count and kind. */
class ClassInfo(
    val name: String,
    val primaryKey: String?,
    val numProperties: Long,
    val isEmbedded: Boolean,
    val isAsymmetric: Boolean
) {
    companion object {
        fun create(name: String, primaryKey: String?, numProperties: Long, isEmbedded: Boolean, isAsymmetric: Boolean): ClassInfo =
            ClassInfo(name, primaryKey, numProperties, isEmbedded, isAsymmetric)
    }
}

/** One property of a schema. linkTarget is the class an object property or list points at. */
class PropertyInfo(
    val name: String,
    val publicName: String,
    val type: PropertyType,
    val collectionType: CollectionType,
    val linkTarget: KClass<*>?,
    val linkOriginPropertyName: String,
    val isNullable: Boolean,
    val isPrimaryKey: Boolean,
    val isIndexed: Boolean,
    val isFullTextIndexed: Boolean
)

/** The tagged value inside a RealmValue. */
class RealmValueTransport(val type: Int, val payload: Any?)

/** A value read from, or to be written to, a stored property. */
class RealmValue(val value: RealmValueTransport) {
    fun getString(): String = value.payload as String

    companion object {
        internal fun of(payload: Any?): RealmValue = RealmValue(RealmValueTransport(ValueType.of(payload).nativeValue, payload))
    }
}

/** Makes value transports for reads. */
interface MemAllocator

object JvmMemAllocator : MemAllocator

/** Makes value transports for writes; free() ends their use. */
interface MemTrackingAllocator : MemAllocator {
    fun stringTransport(value: String?): RealmValue
    fun booleanTransport(value: Boolean?): RealmValue
    fun byteArrayTransport(value: ByteArray?): RealmValue
    fun nullTransport(): RealmValue
    fun free()
}

class JvmMemTrackingAllocator : MemTrackingAllocator {
    private var freed = false

    private fun transport(value: Any?): RealmValue {
        check(!freed) { "The allocator has been freed" }
        return RealmValue.of(value)
    }

    override fun stringTransport(value: String?): RealmValue = transport(value)
    override fun booleanTransport(value: Boolean?): RealmValue = transport(value)
    override fun byteArrayTransport(value: ByteArray?): RealmValue = transport(value?.copyOf())
    override fun nullTransport(): RealmValue = transport(null)
    /**
     * Only sets a flag so that later transports fail; transports made earlier stay readable. The
     * real allocator releases the native memory behind the transports it made.
     */
    override fun free() {
        freed = true
    }
}

/** Reads and writes the rows of the in-memory realm. */
object RealmInterop {
    fun realm_get_value(allocator: MemAllocator, obj: RealmObjectPointer, key: PropertyKey): RealmValue =
        RealmValue.of(obj.getValue(key))

    /**
     * Creates a new embedded object in the object property [key] of [obj] (replacing the one there)
     * and returns its pointer.
     */
    fun realm_set_embedded(obj: RealmObjectPointer, key: PropertyKey): RealmObjectPointer =
        obj.createEmbedded(key)
}
