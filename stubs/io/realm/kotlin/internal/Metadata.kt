// Stand-in for Realm Kotlin (io.realm.kotlin): builds the schema of a model class by reflection,
// since no compiler plugin generates it here. Classes whose companion describes them
// (RealmObjectCompanion) use that description and its property references.
package io.realm.kotlin.internal

import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PersistedName
import io.realm.kotlin.types.annotations.PrimaryKey
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KType
import kotlin.reflect.full.allSuperclasses
import kotlin.reflect.full.companionObjectInstance
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField

internal object Metadata {
    private val cache = ConcurrentHashMap<KClass<*>, ClassMetadata>()

    fun of(clazz: KClass<*>): ClassMetadata = cache.getOrPut(clazz) { build(clazz) }

    fun isRealmClass(clazz: KClass<*>): Boolean = clazz.isSubclassOf(BaseRealmObject::class)

    private fun build(clazz: KClass<*>): ClassMetadata {
        require(isRealmClass(clazz)) { "${clazz.qualifiedName} is not a realm object class" }
        val companion = runCatching { clazz.companionObjectInstance as? RealmObjectCompanion }.getOrNull()
        return fromCompanion(clazz, companion) ?: fromReflection(clazz)
    }

    private fun newInstanceOf(clazz: KClass<*>): () -> Any {
        val constructor: Constructor<*>? = clazz.java.declaredConstructors.firstOrNull { it.parameterCount == 0 }
        if (constructor != null) {
            constructor.isAccessible = true
            return { constructor.newInstance() }
        }
        return { clazz.createInstance() }
    }

    /**
     * A class that keeps its managed values behind io_realm_kotlin_objectReference (it overrides it
     * as a var) and whose companion lists its schema and property references.
     */
    private fun fromCompanion(clazz: KClass<*>, companion: RealmObjectCompanion?): ClassMetadata? {
        if (companion == null || !RealmObjectInternal::class.java.isAssignableFrom(clazz.java)) return null
        val hasReference = clazz.java.methods.any { it.name == "setIo_realm_kotlin_objectReference" }
        val fields = runCatching { companion.io_realm_kotlin_fields }.getOrNull() ?: return null
        val schema = runCatching { companion.io_realm_kotlin_schema() as? RealmClassImpl }.getOrNull() ?: return null
        if (!hasReference) return null
        val kind = runCatching { companion.io_realm_kotlin_classKind }.getOrNull()
            ?: if (schema.cinteropClass.isEmbedded) RealmClassKind.EMBEDDED else RealmClassKind.STANDARD
        val properties = schema.cinteropProperties.mapIndexed { index, info ->
            @Suppress("UNCHECKED_CAST")
            val property = fields[info.name] as KMutableProperty1<Any, Any?>?
                ?: error("${clazz.qualifiedName}: no property reference for '${info.name}'")
            PropertyMetadata(
                name = info.name,
                publicName = info.publicName,
                key = PropertyKey(index.toLong()),
                type = info.type,
                collectionType = info.collectionType,
                linkTarget = info.linkTarget,
                isNullable = info.isNullable,
                isPrimaryKey = info.isPrimaryKey,
                getter = { property.get(it) },
                setter = { target, value -> property.set(target, value) }
            )
        }
        val instance = runCatching { companion.io_realm_kotlin_newInstance() }
        return ClassMetadata(
            clazz, companion.io_realm_kotlin_className, kind, properties, rowBacked = true,
            newInstance = if (instance.isSuccess) ({ companion.io_realm_kotlin_newInstance() }) else newInstanceOf(clazz)
        )
    }

    /** Any other model: its mutable properties that have a backing field and no @Ignore. */
    private fun fromReflection(clazz: KClass<*>): ClassMetadata {
        val seen = HashSet<String>()
        val properties = ArrayList<PropertyMetadata>()
        val hierarchy = listOf(clazz) + clazz.allSuperclasses.filter { !it.java.isInterface && it != Any::class }
        for (type in hierarchy) {
            for (property in type.declaredMemberProperties) {
                if (property !is KMutableProperty1<*, *>) continue
                val field = property.javaField ?: continue
                if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers)) continue
                if (field.name.endsWith("\$delegate") || property.name.startsWith("io_realm_kotlin_") || !seen.add(property.name)) continue
                if (property.annotations.any { it is Ignore } || field.isAnnotationPresent(Ignore::class.java)) continue
                field.isAccessible = true
                val persistedName = (property.annotations.firstOrNull { it is PersistedName } as PersistedName?)?.name
                    ?: field.getAnnotation(PersistedName::class.java)?.name
                // Nothing here rejects a class with more than one @PrimaryKey property, while
                // Realm Kotlin's compiler plugin refuses to build such a class.
                val isPrimaryKey = property.annotations.any { it is PrimaryKey } || field.isAnnotationPresent(PrimaryKey::class.java)
                val (collectionType, valueType) = collectionOf(property.returnType)
                properties += PropertyMetadata(
                    name = property.name,
                    publicName = if (persistedName != null && persistedName != property.name) persistedName else "",
                    key = PropertyKey(properties.size.toLong()),
                    type = propertyTypeOf(valueType),
                    collectionType = collectionType,
                    linkTarget = (valueType?.classifier as? KClass<*>)?.takeIf { isRealmClass(it) },
                    isNullable = property.returnType.isMarkedNullable,
                    isPrimaryKey = isPrimaryKey,
                    getter = { field.get(it) },
                    setter = { target, value -> field.set(target, value) }
                )
            }
        }
        val kind = if (clazz.isSubclassOf(EmbeddedRealmObject::class)) RealmClassKind.EMBEDDED else RealmClassKind.STANDARD
        val name = clazz.annotations.filterIsInstance<PersistedName>().firstOrNull()?.name ?: clazz.simpleName ?: clazz.java.name
        return ClassMetadata(clazz, name, kind, properties, rowBacked = false, newInstance = newInstanceOf(clazz))
    }

    private fun collectionOf(type: KType): Pair<CollectionType, KType?> {
        val classifier = type.classifier as? KClass<*> ?: return CollectionType.RLM_COLLECTION_TYPE_NONE to type
        return when {
            classifier.isSubclassOf(RealmList::class) -> CollectionType.RLM_COLLECTION_TYPE_LIST to type.arguments.firstOrNull()?.type
            classifier.isSubclassOf(RealmDictionary::class) -> CollectionType.RLM_COLLECTION_TYPE_DICTIONARY to type.arguments.firstOrNull()?.type
            else -> CollectionType.RLM_COLLECTION_TYPE_NONE to type
        }
    }

    /**
     * Types not listed, such as ObjectId, RealmUUID and Decimal128, fall to MIXED in this stub,
     * unlike Realm Kotlin, which gives them their own property types (OBJECT_ID, UUID,
     * DECIMAL128).
     */
    private fun propertyTypeOf(type: KType?): PropertyType = when (val classifier = type?.classifier) {
        String::class -> PropertyType.RLM_PROPERTY_TYPE_STRING
        Int::class, Long::class, Short::class, Byte::class, Char::class -> PropertyType.RLM_PROPERTY_TYPE_INT
        Boolean::class -> PropertyType.RLM_PROPERTY_TYPE_BOOL
        Float::class -> PropertyType.RLM_PROPERTY_TYPE_FLOAT
        Double::class -> PropertyType.RLM_PROPERTY_TYPE_DOUBLE
        ByteArray::class -> PropertyType.RLM_PROPERTY_TYPE_BINARY
        RealmInstant::class -> PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP
        is KClass<*> -> if (isRealmClass(classifier)) PropertyType.RLM_PROPERTY_TYPE_OBJECT else PropertyType.RLM_PROPERTY_TYPE_MIXED
        else -> PropertyType.RLM_PROPERTY_TYPE_MIXED
    }
}
