@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmExtraChargingPolicy
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.internal.toRealmObject
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject
import java.util.LinkedHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

open class ProductModel : EntityModel(), RealmObject, RealmObjectInternal {

    /**
     * These backing fields hold values only while the object is unmanaged; once managed, the
     * setters write to Realm and these fields are no longer updated.
     */
    private var isWeighed: Boolean = false
    private var type: String? = null
    private var wideImage: KmmImageModel? = null
    private var name: String = ""

    // sets
    // Unmanaged objects keep the value locally; managed objects write it through to Realm.
    fun setWeighed(isWeighed: Boolean) {
        // A null object reference means the object has not been added to a realm yet.
        val realmObjectReference = io_realm_kotlin_objectReference
        if (realmObjectReference == null) {
            this.isWeighed = isWeighed
        } else {
            val value: Any = isWeighed
            // Writing through a deleted object or a closed realm must fail here, before the
            // property key is looked up or memory is allocated for the transport.
            realmObjectReference.checkValid()
            val propertyKey = realmObjectReference.propertyInfoOrThrow("isWeighed").key
            val metadata = realmObjectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            // Primary key columns cannot be changed once an object is managed, so a write to one
            // is refused with IllegalArgumentException before anything reaches the native layer.
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyMetadata = metadata[primaryKey]!!
                val propertyName = primaryKeyMetadata.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + realmObjectReference.className + "." + propertyName + "'"
                )
            }
            // The transports below live in native memory owned by this allocator, so it has to
            // stay alive until setValueTransportByKey returns.
            val allocator = JvmMemTrackingAllocator()
            if (value is ByteArray) {
                RealmObjectHelper.setValueTransportByKey(
                    realmObjectReference, propertyKey, allocator.byteArrayTransport(value)
                )
            } else {
                RealmObjectHelper.setValueTransportByKey(
                    realmObjectReference, propertyKey, allocator.booleanTransport(isWeighed)
                )
            }
            // Freeing the allocator releases the native copy of the value; it runs only after the
            // write has been handed over.
            allocator.free()
        }
    }

    // The wide image is an embedded object: a non-null value is copied into a new embedded slot,
    // null clears the link.
    fun setWideImage(wideImage: KmmImageModel?) {
        val realmObjectReference = io_realm_kotlin_objectReference
        if (realmObjectReference == null) {
            this.wideImage = wideImage
        } else {
            // With UpdatePolicy.ALL, any nested objects that already exist with the same primary
            // key are overwritten rather than rejected.
            val updatePolicy = UpdatePolicy.ALL
            // The cache maps each unmanaged object to its managed copy during assign, so an object
            // reached twice in the graph is copied only once.
            val cache = LinkedHashMap<BaseRealmObject, BaseRealmObject>()
            realmObjectReference.checkValid()
            val propertyKey = realmObjectReference.propertyInfoOrThrow("wideImage").key
            // An embedded object cannot be linked by reference, so a fresh embedded slot is
            // created on this object and the fields of the given value are copied into it; later
            // edits to the argument do not reach the stored copy.
            if (wideImage != null) {
                RealmObjectHelper.assign(
                    RealmInterop.realm_set_embedded(realmObjectReference.objectPointer, propertyKey)
                        .toRealmObject(wideImage::class, realmObjectReference.mediator, realmObjectReference.owner),
                    wideImage,
                    updatePolicy,
                    cache
                )
            } else {
                // Clearing the link goes through a null transport, which again needs native
                // memory, so a short-lived allocator is used just for this write.
                val allocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValueTransportByKey(
                    realmObjectReference, propertyKey, allocator.nullTransport()
                )
                allocator.free()
            }
        }
    }

    override fun toString(): String {
        return RealmObjectHelper.realmToString(this)
    }

    /**
     * A missing charging policy is passed as an empty string, so getEnum always receives a
     * non-null value.
     */
    fun getChargingPolicy_2(): KmmExtraChargingPolicy {
        return KmmExtraChargingPolicy.getEnum(getOrEmpty(chargingPolicy))
    }

    companion object : RealmObjectCompanion {

        override val io_realm_kotlin_class: KClass<ProductModel> = ProductModel::class

        override val io_realm_kotlin_className: String = "ProductModel"

        override lateinit var io_realm_kotlin_fields: Map<String, KMutableProperty1<RealmObject, Any?>>

        override var io_realm_kotlin_primaryKey: KMutableProperty1<ProductModel, Any?>? = null

        override lateinit var io_realm_kotlin_classKind: RealmClassKind

        /**
         * Realm builds instances through this factory, so ProductModel needs a no-argument
         * constructor.
         */
        override fun io_realm_kotlin_newInstance(): Any {
            return ProductModel()
        }

        override fun io_realm_kotlin_schema(): Any {
            // The class is registered under the name "ProductModel" with "id" as its primary key;
            // renaming either here without a matching schema change leaves stored data unreadable
            // under the new name.
            val classInfo = ClassInfo.create("ProductModel", "id", 63L, false, false)
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            val doubleType = PropertyType.RLM_PROPERTY_TYPE_DOUBLE
            val floatType = PropertyType.RLM_PROPERTY_TYPE_FLOAT
            val objectType = PropertyType.RLM_PROPERTY_TYPE_OBJECT
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            val listCollection = CollectionType.RLM_COLLECTION_TYPE_LIST
            val boolType = PropertyType.RLM_PROPERTY_TYPE_BOOL
            // Arguments: name, public name, type, collection type, link target, link origin,
            // nullable, primary key, indexed, full-text indexed.
            val properties = listOf(
                createPropertyInfo("id", "", stringType, noCollection, null, "", false, true, false, false),
                createPropertyInfo("updatedAt", "", doubleType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("brand", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("imageLarge", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("name", "", stringType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("price", "", floatType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("cuisine", "", objectType, noCollection, CuisineModel::class, "", true, false, false, false),
                createPropertyInfo("category", "", objectType, noCollection, CategoryModel::class, "", true, false, false, false),
                createPropertyInfo("type", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("rule", "", stringType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("categoryKind", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("quantity", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("uom", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("beginPrice", "", floatType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("groupings", "", stringType, listCollection, null, "", false, false, false, false),
                createPropertyInfo("hasZeroContributionInMinOrderPriceLimit", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("hasZeroCommission", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("isAvailable", "", boolType, noCollection, null, "", false, false, true, false),
                createPropertyInfo("description", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("shortDescription", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("collectionType", "", intType, noCollection, null, "", false, false, true, false),
                createPropertyInfo("infoEl", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("selections", "", objectType, listCollection, ProductSelectionModel::class, "", false, false, false, false),
                createPropertyInfo("company", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("comments", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("typeId", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("isCustomPrice", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("isEnabled", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("storeOfferDetails", "", objectType, noCollection, StoreOfferDetailsModel::class, "", true, false, false, false),
                createPropertyInfo("isInStoreOfferProduct", "", boolType, noCollection, null, "", false, false, true, false),
                createPropertyInfo("productIdForOrder", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("minItems", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("maxItems", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("boxEventType", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("loyaltyRuleStepInEuroForRedemption", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("image", "", objectType, noCollection, KmmImageModel::class, "", true, false, false, false),
                createPropertyInfo("wideImage", "", objectType, noCollection, KmmImageModel::class, "", true, false, false, false),
                createPropertyInfo("images", "", objectType, listCollection, KmmImageModel::class, "", false, false, false, false),
                createPropertyInfo("isEligibleForMyoBoxaki", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("productIndex", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("drinkId", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("discountSticker", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("isOffer", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("unitOfMeasurement", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("unitOfMeasurementBeginPrice", "", floatType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("unitOfMeasurementFinalPrice", "", floatType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("stepToUomDescription", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("unitOfMeasurementDescription", "", stringType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("details", "", objectType, listCollection, ProductDetailModel::class, "", false, false, false, false),
                createPropertyInfo("promoCampaigns", "", stringType, listCollection, null, "", false, false, false, false),
                createPropertyInfo("supermarketGroup", "", intType, noCollection, null, "", false, false, true, false),
                createPropertyInfo("volume", "", doubleType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("plateScore", "", doubleType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("displayable", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("isWeighed", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("chargingPolicy", "", stringType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("minimumRequiredChoices", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("minOrderItemsPrice", "", intType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("maxQuantityPerOrder", "", intType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("envFee", "", intType, noCollection, null, "", true, false, false, false),
                createPropertyInfo("isEnvFeeChargedForOfferGifts", "", boolType, noCollection, null, "", false, false, false, false),
                createPropertyInfo("brandObject", "", objectType, noCollection, ProductBrandModel::class, "", true, false, false, false),
                createPropertyInfo("tastes", "", objectType, listCollection, Taste::class, "", false, false, false, false)
            )
            // The result is returned as Any to satisfy the companion interface; callers cast it
            // back to a Realm class description.
            return RealmClassImpl(classInfo, properties)
        }
    }
}
