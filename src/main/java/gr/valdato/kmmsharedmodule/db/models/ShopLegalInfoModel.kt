/*
 * Defines an embedded Realm object holding three string fields: brandName, companyHeadquarters and
 * commercialRegister. While io_realm_kotlin_objectReference is null, the object is unmanaged and
 * each accessor uses its plain backing field. Once a reference is attached, reads go through
 * RealmInterop.realm_get_value and writes go through RealmObjectHelper.setValueTransportByKey,
 * both keyed by the property's name. The companion object supplies the class name, a factory for
 * fresh instances, a schema of three string properties, the EMBEDDED kind and a map from names to
 * properties, and it declares no primary key. equals, hashCode and toString are handed to
 * RealmObjectHelper.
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
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

public class ShopLegalInfoModel() : EmbeddedRealmObject, RealmObjectInternal {
    public var brandName: String = ""
        get() {
            // The reference is read once into a local, so the null check and the native read below
            // act on the same reference.
            val objectReference = io_realm_kotlin_objectReference
            // A null reference means the object is unmanaged, so the value last set in Kotlin is
            // returned, or the empty-string default if none was set.
            if (objectReference == null) {
                return field
            }
            // The stored value is found by the key that the reference's metadata holds for the
            // property named "brandName".
            val realmValue: RealmValue = RealmInterop.realm_get_value(JvmMemAllocator,
                    objectReference.objectPointer, objectReference.propertyInfoOrThrow("brandName").key)
            // A stored null is reported as RLM_TYPE_NULL
            val value: RealmValue? = when (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> realmValue
            }
            // A RLM_TYPE_NULL value was turned into null above, so in that case the !! throws
            // NullPointerException; otherwise getString returns the stored text.
            return value!!.getString()
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            // Unmanaged objects only update the backing field; nothing reaches native storage
            // until a reference is attached.
            if (objectReference == null) {
                field = value
            } else {
                // Validity is checked before the key lookup and before the native write.
                objectReference.checkValid()
                val key: PropertyKey = objectReference.propertyInfoOrThrow("brandName").key
                val metadata: ClassMetadata = objectReference.metadata
                val primaryKey: PropertyKey? = metadata.primaryKeyProperty?.key
                // A write to the primary-key property is refused. For example, the message would
                // read "Cannot update primary key property 'ShopLegalInfoModel.brandName'" if
                // brandName were that key.
                if (primaryKey != null && key == primaryKey) {
                    val name = metadata[primaryKey]!!.name
                    throw IllegalArgumentException("Cannot update primary key property '"
                            + objectReference.className + "." + name + "'")
                }
                // The tracking allocator holds the native copy of the string for the write; free
                // releases it once setValueTransportByKey has returned.
                val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.stringTransport(value))
                allocator.free()
            }
        }

    /**
     * Follows the same unmanaged/managed pattern as brandName, keyed by "companyHeadquarters";
     * this string must match the name given in io_realm_kotlin_schema.
     */
    public var companyHeadquarters: String = ""
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val realmValue: RealmValue = RealmInterop.realm_get_value(JvmMemAllocator,
                    objectReference.objectPointer, objectReference.propertyInfoOrThrow("companyHeadquarters").key)
            // A stored null is reported as RLM_TYPE_NULL
            val value: RealmValue? = when (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> realmValue
            }
            // As with brandName, a stored null makes the !! throw; otherwise the stored string is
            // returned.
            return value!!.getString()
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val key: PropertyKey = objectReference.propertyInfoOrThrow("companyHeadquarters").key
                val metadata: ClassMetadata = objectReference.metadata
                val primaryKey: PropertyKey? = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val name = metadata[primaryKey]!!.name
                    throw IllegalArgumentException("Cannot update primary key property '"
                            + objectReference.className + "." + name + "'")
                }
                val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.stringTransport(value))
                allocator.free()
            }
        }

    /**
     * Follows the same pattern again, keyed by "commercialRegister", which must match the schema
     * and field-map names.
     */
    public var commercialRegister: String = ""
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val realmValue: RealmValue = RealmInterop.realm_get_value(JvmMemAllocator,
                    objectReference.objectPointer, objectReference.propertyInfoOrThrow("commercialRegister").key)
            // A stored null is reported as RLM_TYPE_NULL
            val value: RealmValue? = when (realmValue.value.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> realmValue
            }
            // A stored null makes the !! throw here too.
            return value!!.getString()
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val key: PropertyKey = objectReference.propertyInfoOrThrow("commercialRegister").key
                val metadata: ClassMetadata = objectReference.metadata
                val primaryKey: PropertyKey? = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val name = metadata[primaryKey]!!.name
                    throw IllegalArgumentException("Cannot update primary key property '"
                            + objectReference.className + "." + name + "'")
                }
                val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.stringTransport(value))
                allocator.free()
            }
        }

    /**
     * Class-level metadata that Realm reads to build the schema and to create and describe
     * instances of this class.
     */
    public companion object : RealmObjectCompanion {
        override val `io_realm_kotlin_className`: String = "ShopLegalInfoModel"

        /**
         * Returns a new unmanaged instance whose object reference is null.
         */
        public override fun `io_realm_kotlin_newInstance`(): Any {
            return ShopLegalInfoModel()
        }

        public override fun `io_realm_kotlin_schema`(): Any {
            // The class has no primary-key name (null), and the count 3 matches the three
            // properties passed to RealmClassImpl below.
            val io_realm_kotlin_class = ClassInfo.create("ShopLegalInfoModel", null, 3, true, false)
            // All three properties share this single string type and the non-collection kind.
            val type = PropertyType.RLM_PROPERTY_TYPE_STRING
            val collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE
            // Each property is created with the same name that its getter and setter pass to
            // propertyInfoOrThrow.
            val brandNameProperty = createPropertyInfo("brandName", "", type, collectionType, null, "",
                    false, false, false, false)
            val companyHeadquartersProperty = createPropertyInfo("companyHeadquarters", "", type, collectionType,
                    null, "", false, false, false, false)
            val commercialRegisterProperty = createPropertyInfo("commercialRegister", "", type, collectionType,
                    null, "", false, false, false, false)
            // The properties are listed in the same order as they are declared on the class.
            val io_realm_kotlin_properties = listOf(brandNameProperty, companyHeadquartersProperty,
                    commercialRegisterProperty)
            return RealmClassImpl(io_realm_kotlin_class, io_realm_kotlin_properties)
        }

        public override val `io_realm_kotlin_class`: KClass<ShopLegalInfoModel> = ShopLegalInfoModel::class

        /**
         * EMBEDDED means instances of this class are stored inside a parent object rather than
         * standing alone.
         */
        override val `io_realm_kotlin_classKind`: RealmClassKind =
                    RealmClassKind.EMBEDDED

        /**
         * The cast widens the typed property references so that the map fits the companion's
         * generic signature; its keys are the same three names used by the accessors and the
         * schema.
         */
        @Suppress("UNCHECKED_CAST")
        override val `io_realm_kotlin_fields`: Map<String, KMutableProperty1<RealmObject, Any?>> =
                    mapOf("brandName" to ShopLegalInfoModel::brandName,
                    "companyHeadquarters" to ShopLegalInfoModel::companyHeadquarters,
                    "commercialRegister" to ShopLegalInfoModel::commercialRegister)
                    as Map<String, KMutableProperty1<RealmObject, Any?>>

        /**
         * A null primary key means none of the three properties is declared as the key here.
         */
        public override val `io_realm_kotlin_primaryKey`: KMutableProperty1<ShopLegalInfoModel,
                Any?>? = null
    }

    /**
     * Equality and hashCode both go through RealmObjectHelper, which keeps the two consistent with
     * each other.
     */
    override fun equals(other: Any?): Boolean {
        return RealmObjectHelper.realmEquals(this, other)
    }

    override fun hashCode(): Int {
        return RealmObjectHelper.realmHashCode(this)
    }

    override fun toString(): String {
        return RealmObjectHelper.realmToString(this)
    }

    /**
     * Holds null while the object is unmanaged; each getter and setter tests this field to choose
     * between the backing field and native storage.
     */
    public override var `io_realm_kotlin_objectReference`: RealmObjectReference<ShopLegalInfoModel>? =
            null
}
