/*
 * Defines an embedded Realm object with two nullable string properties. Each property works on a
 * local backing field until io_realm_kotlin_objectReference is set, and from then on reads and
 * writes the native managed object through RealmInterop. The companion gives the Realm runtime
 * what it needs to build and describe the class: its name, a property map, a factory, a schema,
 * the EMBEDDED kind and no primary key. Equality, hashing and text form all go through
 * RealmObjectHelper. The file-level suppression lets the code use the library's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

public class ProductBrandModel : EmbeddedRealmObject, RealmObjectInternal {
  // Reads from the managed Realm object when attached, otherwise from the backing field.
  public var id: String? = ""
    get() {
      // An unmanaged object returns the backing field, which starts as an empty string, not null.
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val realmValue = RealmInterop.realm_get_value(JvmMemAllocator, objectReference.objectPointer,
          objectReference.propertyInfoOrThrow("id").key)
      // A native null type maps to Kotlin null, and any other value is read as a string.
      val transport = when (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) {
        true -> null
        false -> realmValue
      }
      return transport?.getString()
    }
    set(value) {
      // The column is nullable, so a null is stored as null.
      val newValue = value
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        // Before the object is attached, a write only changes the local backing field.
        field = newValue
      } else {
        // The reference is checked before any native write is tried.
        objectReference.checkValid()
        val key = objectReference.propertyInfoOrThrow("id").key
        val metadata = objectReference.metadata
        val primaryKey = metadata.primaryKeyProperty?.key
        // The schema below marks neither column as the primary key, so this guard is not expected
        // to fire for this class.
        if (primaryKey != null && primaryKey == key) {
          val propertyName = metadata[primaryKey]!!.name
          throw IllegalArgumentException(
              "Cannot update primary key property '${objectReference.className}.$propertyName'")
        }
        // The allocator owns the native string buffer for this one write, and it is freed only
        // after setValueTransportByKey returns.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(objectReference, key,
            allocator.stringTransport(newValue))
        allocator.free()
      }
    }

  /**
   * This property has the same read and write paths as id, differing only in the property name
   * looked up, so changes to one accessor should be kept in step with the other.
   */
  public var name: String? = ""
    get() {
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val realmValue = RealmInterop.realm_get_value(JvmMemAllocator, objectReference.objectPointer,
          objectReference.propertyInfoOrThrow("name").key)
      val transport = when (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) {
        true -> null
        false -> realmValue
      }
      return transport?.getString()
    }
    set(value) {
      // Same rule as id: a null is stored as null.
      val newValue = value
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = newValue
      } else {
        objectReference.checkValid()
        val key = objectReference.propertyInfoOrThrow("name").key
        val metadata = objectReference.metadata
        val primaryKey = metadata.primaryKeyProperty?.key
        if (primaryKey != null && primaryKey == key) {
          val propertyName = metadata[primaryKey]!!.name
          throw IllegalArgumentException(
              "Cannot update primary key property '${objectReference.className}.$propertyName'")
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(objectReference, key,
            allocator.stringTransport(newValue))
        allocator.free()
      }
    }

  /**
   * This is null while the object is unmanaged, and once it is set, both accessors switch from the
   * backing fields to the native object.
   */
  override var io_realm_kotlin_objectReference: RealmObjectReference<ProductBrandModel>?
  = null

  /**
   * The comparison is delegated so that managed and unmanaged instances follow RealmObjectHelper's
   * rules instead of reference identity.
   */
  override fun equals(other: Any?): Boolean = RealmObjectHelper.realmEquals(this, other)

  override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

  override fun toString(): String = RealmObjectHelper.realmToString(this)

  public companion object : RealmObjectCompanion {
    override val io_realm_kotlin_class: KClass<ProductBrandModel>
    get() = ProductBrandModel::class

    override val io_realm_kotlin_className: String
    get() = "ProductBrandModel"

    // The cast widens the receiver type so the runtime can get and set each property on a generic
    // RealmObject by name, so the keys must match the schema property names.
    @Suppress("UNCHECKED_CAST")
    override val io_realm_kotlin_fields: Map<String, KMutableProperty1<RealmObject, Any?>>
    get() = mapOf("id" to ProductBrandModel::id, "name" to ProductBrandModel::name)
        as Map<String, KMutableProperty1<RealmObject, Any?>>

    // Returns a new unmanaged instance whose id and name are both empty strings.
    override fun io_realm_kotlin_newInstance(): Any = ProductBrandModel()

    override fun io_realm_kotlin_schema(): Any {
      // Both columns are nullable strings with no index or primary key, matching the nullable
      // properties.
      val properties = listOf(createPropertyInfo("id", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
          CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
          createPropertyInfo("name", "", PropertyType.RLM_PROPERTY_TYPE_STRING,
          CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
      // The count 2L must equal the number of entries in the properties list above.
      val info = ClassInfo.create("ProductBrandModel", null, 2L, true, false)
      return RealmClassImpl(info, properties)
    }

    // An embedded object exists only inside a parent object, which is why it has no primary key.
    override val io_realm_kotlin_classKind: RealmClassKind
    get() = RealmClassKind.EMBEDDED

    // This is null to agree with the null primary key passed to ClassInfo.create.
    override val io_realm_kotlin_primaryKey: KMutableProperty1<ProductBrandModel, Any?>?
    get() = null
  }
}
