// Stand-in for Realm Kotlin's schema internals (io.realm.kotlin.internal.schema): the schema of a
// class of the in-memory realm.
package io.realm.kotlin.internal.schema

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.schema.RealmClassKind
import kotlin.reflect.KClass

/** A class schema as the models' companions describe it. */
class RealmClassImpl(val cinteropClass: ClassInfo, val cinteropProperties: List<PropertyInfo>)

fun createPropertyInfo(
    name: String,
    publicName: String,
    type: PropertyType,
    collectionType: CollectionType,
    linkTarget: KClass<*>?,
    linkOriginPropertyName: String,
    isNullable: Boolean,
    isPrimaryKey: Boolean,
    isIndexed: Boolean,
    isFullTextIndexed: Boolean
): PropertyInfo = PropertyInfo(
    name, publicName, type, collectionType, linkTarget, linkOriginPropertyName,
    isNullable, isPrimaryKey, isIndexed, isFullTextIndexed
)

/**
 * One stored property: its schema and how its value is read from and written to an instance.
 */
class PropertyMetadata internal constructor(
    val name: String,
    val publicName: String,
    val key: PropertyKey,
    val type: PropertyType,
    val collectionType: CollectionType,
    val linkTarget: KClass<*>?,
    val isNullable: Boolean,
    val isPrimaryKey: Boolean,
    internal val getter: (Any) -> Any?,
    internal val setter: (Any, Any?) -> Unit
)

/** The schema of one stored class. */
class ClassMetadata internal constructor(
    val clazz: KClass<*>,
    val className: String,
    val kind: RealmClassKind,
    val properties: List<PropertyMetadata>,
    /** True when instances keep their managed values behind io_realm_kotlin_objectReference. */
    internal val rowBacked: Boolean,
    internal val newInstance: () -> Any
) {
    val primaryKeyProperty: PropertyMetadata? = properties.firstOrNull { it.isPrimaryKey }

    private val byKey = properties.associateBy { it.key }
    private val byName = properties.associateBy { it.name } + properties.filter { it.publicName.isNotEmpty() }.associateBy { it.publicName }

    operator fun get(key: PropertyKey): PropertyMetadata? = byKey[key]

    operator fun get(name: String): PropertyMetadata? = byName[name]
}
