/*
 * Describes a Realm-persisted record of a user's loyalty totals, a list of event strings and a
 * list of linked transaction objects, keyed by a string primary key. The private top-level values
 * hold the class name, kind, KClass, primary-key property and field map once, and the companion
 * hands them to Realm through RealmObjectCompanion, along with a no-argument factory and a schema
 * builder. The suppressions let this file use Realm's internal types and the unchecked property
 * casts below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

// Property references Realm uses to reach each persisted field by its name
private val userLoyaltyModelFields: Map<String, KMutableProperty1<RealmObject, Any?>> = kotlin.collections.mapOf("_id" to UserLoyaltyModel::`_id` as KMutableProperty1<RealmObject, Any?>, "collectedPoints" to UserLoyaltyModel::collectedPoints as KMutableProperty1<RealmObject, Any?>, "consumedPoints" to UserLoyaltyModel::consumedPoints as KMutableProperty1<RealmObject, Any?>, "remainingPoints" to UserLoyaltyModel::remainingPoints as KMutableProperty1<RealmObject, Any?>, "collectedLoyaltyEvents" to UserLoyaltyModel::collectedLoyaltyEvents as KMutableProperty1<RealmObject, Any?>, "transactions" to UserLoyaltyModel::transactions as KMutableProperty1<RealmObject, Any?>)

private val userLoyaltyModelPrimaryKey: KMutableProperty1<UserLoyaltyModel, Any?> = UserLoyaltyModel::`_id` as KMutableProperty1<UserLoyaltyModel, Any?>

private val userLoyaltyModelClassKind: RealmClassKind = RealmClassKind.STANDARD

/**
 * Must match the name passed to ClassInfo.create in the schema below.
 */
private val userLoyaltyModelClassName: String = "UserLoyaltyModel"

private val userLoyaltyModelClass: KClass<UserLoyaltyModel> = UserLoyaltyModel::class

/**
 * Object identity, printing and hashing all go through RealmObjectHelper, not through the field
 * values directly.
 */
public class UserLoyaltyModel : RealmObject, RealmObjectInternal {
  /**
   * _id is the only property whose flags differ from the others in the schema entries below.
   */
  @PrimaryKey
  public var `_id`: String = ""

  /**
   * The three counters are stored independently, and nothing here derives one from another, so
   * callers must set each one.
   */
  public var collectedPoints: Int = 0

  public var consumedPoints: Int = 0

  public var remainingPoints: Int = 0

  /**
   * Declared in the schema as a string list, so each element is persisted as a plain string.
   */
  public var collectedLoyaltyEvents: RealmList<String> = realmListOf()

  /**
   * Its schema entry names LoyaltyTransactionModel as the target class, so this list holds links
   * to those objects.
   */
  public var transactions: RealmList<LoyaltyTransactionModel> = realmListOf()

  /**
   * Starts null on a newly built instance.
   */
  override var io_realm_kotlin_objectReference: RealmObjectReference<UserLoyaltyModel>? = null

  override fun toString(): String = RealmObjectHelper.realmToString(this)

  override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

  override fun equals(other: Any?): Boolean = RealmObjectHelper.realmEquals(this, other)

  public companion object : RealmObjectCompanion {
    override val io_realm_kotlin_className: String
      get() = userLoyaltyModelClassName

    override val io_realm_kotlin_fields: Map<String, KMutableProperty1<RealmObject, Any?>>
      get() = userLoyaltyModelFields

    // Gives Realm a fresh instance with the default values declared above.
    override fun io_realm_kotlin_newInstance(): Any = UserLoyaltyModel()

    // Each createPropertyInfo name must match a key in userLoyaltyModelFields and a property of
    // the class, or Realm cannot link the schema to the field accessors.
    override fun io_realm_kotlin_schema(): Any {
      val realm_class_info = ClassInfo.create(
          "UserLoyaltyModel",
          "_id",
          6,
          false,
          false
      )
      // Listed in the same order as the field map: three integer counters with no collection, then
      // the string list and the object list.
      val realm_properties = listOf(
          createPropertyInfo(
              "_id",
              "",
              PropertyType.RLM_PROPERTY_TYPE_STRING,
              CollectionType.RLM_COLLECTION_TYPE_NONE,
              null,
              "",
              false,
              true,
              false,
              false
          ),
          createPropertyInfo(
              "collectedPoints",
              "",
              PropertyType.RLM_PROPERTY_TYPE_INT,
              CollectionType.RLM_COLLECTION_TYPE_NONE,
              null,
              "",
              false,
              false,
              false,
              false
          ),
          createPropertyInfo(
              "consumedPoints",
              "",
              PropertyType.RLM_PROPERTY_TYPE_INT,
              CollectionType.RLM_COLLECTION_TYPE_NONE,
              null,
              "",
              false,
              false,
              false,
              false
          ),
          createPropertyInfo(
              "remainingPoints",
              "",
              PropertyType.RLM_PROPERTY_TYPE_INT,
              CollectionType.RLM_COLLECTION_TYPE_NONE,
              null,
              "",
              false,
              false,
              false,
              false
          ),
          createPropertyInfo(
              "collectedLoyaltyEvents",
              "",
              PropertyType.RLM_PROPERTY_TYPE_STRING,
              CollectionType.RLM_COLLECTION_TYPE_LIST,
              null,
              "",
              false,
              false,
              false,
              false
          ),
          createPropertyInfo(
              "transactions",
              "",
              PropertyType.RLM_PROPERTY_TYPE_OBJECT,
              CollectionType.RLM_COLLECTION_TYPE_LIST,
              LoyaltyTransactionModel::class,
              "",
              false,
              false,
              false,
              false
          )
      )
      
      return RealmClassImpl(realm_class_info, realm_properties)
    }

    // Hands Realm the same property that the "_id" entries in the schema describe.
    override val io_realm_kotlin_primaryKey: KMutableProperty1<UserLoyaltyModel, Any?>
      get() = userLoyaltyModelPrimaryKey

    override val io_realm_kotlin_class: KClass<UserLoyaltyModel>
      get() = userLoyaltyModelClass

    override val io_realm_kotlin_classKind: RealmClassKind
      get() = userLoyaltyModelClassKind
  }
}
