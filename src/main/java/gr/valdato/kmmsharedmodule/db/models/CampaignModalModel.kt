/*
 * Describes an embedded Realm object that holds four campaign modal settings: a frequency in
 * minutes, a maximum number of shops, an exclusive flag and an optional priority. Each property
 * getter and setter checks io_realm_kotlin_objectReference. While it is null, the value lives in a
 * private field. Once it is set, reads and writes go through RealmObjectHelper to the stored
 * object, and Int values travel as Long. The companion object gives Realm the field map, class
 * kind, factory and schema, and these must all use the same four property names.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Declared embedded through io_realm_kotlin_classKind and given no primary key, so it has no
 * standalone identity in the schema.
 */
class CampaignModalModel : EmbeddedRealmObject, RealmObjectInternal {
    
        
        var frequencyInMinutes: Int
            get() {
                // The reference is read on every access, so the same instance switches from its
                // own field to the stored value as soon as the reference is set.
                val owner = io_realm_kotlin_objectReference
    
                return if (owner == null) {
                    io_realm_kotlin_dummy_0
                    } else {
                    // A stored null value fails here, as the property is not nullable
                    RealmObjectHelper.getLong(owner, "frequencyInMinutes")!!.toInt()
            }
        }
        set(value) {
            val owner = io_realm_kotlin_objectReference
    
            if (owner == null) {
                this.io_realm_kotlin_dummy_0 = value
                } else {
                // Realm INT is stored as Long, so the Int is widened, for example 15 becomes 15L.
                RealmObjectHelper.setLong(owner, "frequencyInMinutes", value.toLong())
            }
        }
    
    var maximumShopsNumber: Int
            get() {
                val owner = io_realm_kotlin_objectReference
    
                return if (owner == null) {
                    io_realm_kotlin_dummy_1
                    } else {
                    // Same path as frequencyInMinutes: the non-null assertion fails on a stored
                    // null.
                    RealmObjectHelper.getLong(owner, "maximumShopsNumber")!!.toInt()
            }
        }
        set(value) {
            val owner = io_realm_kotlin_objectReference
    
            if (owner == null) {
                this.io_realm_kotlin_dummy_1 = value
                } else {
                RealmObjectHelper.setLong(owner, "maximumShopsNumber", value.toLong())
            }
        }
    
    var isExclusive: Boolean
            get() {
                val owner = io_realm_kotlin_objectReference
    
                return if (owner == null) {
                    io_realm_kotlin_dummy_2
                    } else {
                    // Asserted non-null because isExclusive is declared as a plain Boolean.
                    RealmObjectHelper.getBoolean(owner, "isExclusive")!!
            }
        }
        set(value) {
            val owner = io_realm_kotlin_objectReference
    
            if (owner == null) {
                this.io_realm_kotlin_dummy_2 = value
                } else {
                RealmObjectHelper.setBoolean(owner, "isExclusive", value)
            }
        }
    
    var priority: Int?
            get() {
                val owner = io_realm_kotlin_objectReference
    
                return if (owner == null) {
                    io_realm_kotlin_dummy_3
                    } else {
                    // The safe call keeps a stored null as null, and otherwise narrows the value,
                    // for example 3L becomes 3.
                    RealmObjectHelper.getLong(owner, "priority")?.toInt()
            }
        }
        set(value) {
            val owner = io_realm_kotlin_objectReference
    
            if (owner == null) {
                this.io_realm_kotlin_dummy_3 = value
                } else {
                // A null priority is passed through as null rather than being replaced by a
                // default.
                RealmObjectHelper.setLong(owner, "priority", value?.toLong())
            }
        }
    
        /**
         * Null means the object is unmanaged, and every accessor above branches on this value.
         */
        override var io_realm_kotlin_objectReference: RealmObjectReference<CampaignModalModel>? = null
    
        
        /**
         * Equality, hashing and text all come from the same helper, which keeps equals and
         * hashCode consistent with each other.
         */
        override fun equals(other: Any?): Boolean = RealmObjectHelper.realmEquals(this, other)
        override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)
        override fun toString(): String = RealmObjectHelper.realmToString(this)
    
        // Values held while the object is not managed by a realm
        private var io_realm_kotlin_dummy_0: Int = 0
        private var io_realm_kotlin_dummy_1: Int = 0
        private var io_realm_kotlin_dummy_2: Boolean = false
        private var io_realm_kotlin_dummy_3: Int? = null
    
        @Suppress("UNCHECKED_CAST")
        companion object : RealmObjectCompanion {
            /**
             * Keys must match the names used in the accessors and in the schema below; the casts
             * to RealmObject receivers are why the unchecked warning is suppressed.
             */
            override val io_realm_kotlin_fields: Map<String, KMutableProperty1<RealmObject, Any?>> = mapOf(
                    "frequencyInMinutes" to CampaignModalModel::frequencyInMinutes as KMutableProperty1<RealmObject, Any?>,
                "maximumShopsNumber" to CampaignModalModel::maximumShopsNumber as KMutableProperty1<RealmObject, Any?>,
                "isExclusive" to CampaignModalModel::isExclusive as KMutableProperty1<RealmObject, Any?>,
                "priority" to CampaignModalModel::priority as KMutableProperty1<RealmObject, Any?>
    
                )
    
            override val io_realm_kotlin_class: KClass<CampaignModalModel> = CampaignModalModel::class
            override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.EMBEDDED
            override val io_realm_kotlin_className: String = "CampaignModalModel"
    
            /**
             * Null because the class is embedded and has no key property.
             */
            override val io_realm_kotlin_primaryKey: KMutableProperty1<CampaignModalModel, Any?>? = null
    
            /**
             * Returns an unmanaged instance whose values start at 0, 0, false and null from the
             * private fields.
             */
            override fun io_realm_kotlin_newInstance(): Any {
                return CampaignModalModel()
            }
    
            override fun io_realm_kotlin_schema(): Any {
                // The 4L equals the number of entries in the property list below, so adding a
                // property means changing both.
                val io_realm_kotlin_class_info = ClassInfo.create("CampaignModalModel", null, 4L, true, false)
                // priority, the only Int? property, is also the only entry whose first boolean
                // flag is true, which keeps the schema's nullability in line with the Kotlin
                // types.
                val io_realm_kotlin_properties: List<PropertyInfo>  = listOf(
                createPropertyInfo("frequencyInMinutes", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("maximumShopsNumber", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("isExclusive", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("priority", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
                )
    
                // Pairs the class info with its property list to form the schema entry for this
                // class.
                return RealmClassImpl(io_realm_kotlin_class_info, io_realm_kotlin_properties)
            }
        }
    }
