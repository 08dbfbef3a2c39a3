// Stand-in for Realm Kotlin's object internals (io.realm.kotlin.internal) that the models with
// expanded accessors call: a managed instance of such a model keeps its values in a row of the
// in-memory realm, reached through io_realm_kotlin_objectReference.
package io.realm.kotlin.internal

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.util.IdentityHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/** A model whose managed values live in the realm behind [io_realm_kotlin_objectReference]. */
interface RealmObjectInternal {
    val io_realm_kotlin_objectReference: RealmObjectReference<*>?
        get() = null
}

/** What a model's companion tells about its class. */
interface RealmObjectCompanion {
    val io_realm_kotlin_class: KClass<*>
    val io_realm_kotlin_className: String
    val io_realm_kotlin_fields: Map<String, KMutableProperty1<RealmObject, Any?>>
    val io_realm_kotlin_primaryKey: KMutableProperty1<*, *>?
    val io_realm_kotlin_classKind: RealmClassKind
    fun io_realm_kotlin_schema(): Any
    fun io_realm_kotlin_newInstance(): Any
}

/** The row of one managed object in the in-memory realm. */
class RealmObjectPointer internal constructor(internal val state: ObjectState) {
    internal val row = HashMap<String, Any?>()

    private fun property(key: PropertyKey): PropertyMetadata =
        state.metadata[key] ?: throw IllegalArgumentException("No property with key $key in '${state.metadata.className}'")

    internal fun getValue(key: PropertyKey): Any? {
        state.checkValid()
        val property = property(key)
        return if (state.metadata.rowBacked) row[property.name] else property.getter(state.instance!!)
    }

    internal fun setValue(key: PropertyKey, value: Any?) {
        state.checkWritable()
        val property = property(key)
        val stored = state.store.importValue(value, state)
        if (state.metadata.rowBacked) row[property.name] = stored else property.setter(state.instance!!, stored)
    }

    /** A new embedded object in property [key] (its class is the property's link target). */
    internal fun createEmbedded(key: PropertyKey): RealmObjectPointer {
        state.checkWritable()
        val property = property(key)
        val target = property.linkTarget ?: throw IllegalArgumentException("'${property.name}' is not an object property")
        val embedded = state.store.newManaged(Metadata.of(target), state)
        val old = if (state.metadata.rowBacked) row[property.name] else property.getter(state.instance!!)
        if (state.metadata.rowBacked) row[property.name] = embedded else property.setter(state.instance!!, embedded)
        old?.let { state.store.discardEmbedded(it, embedded) }
        return Managed.stateOf(embedded)!!.pointer
    }
}

/** The realm (and its schema) that an object belongs to. */
class RealmReference internal constructor(internal val store: Store)

/** Makes model instances for the realm's classes. */
class Mediator internal constructor(internal val store: Store)

/** A managed object's link to its row, schema and realm. */
class RealmObjectReference<T : BaseRealmObject> internal constructor(
    val className: String,
    val type: KClass<*>,
    store: Store,
    internal val state: ObjectState
) {
    val owner: RealmReference = RealmReference(store)
    val mediator: Mediator = Mediator(store)
    val objectPointer: RealmObjectPointer get() = state.pointer
    val metadata: ClassMetadata get() = state.metadata

    fun propertyInfoOrThrow(propertyName: String): PropertyMetadata =
        metadata[propertyName] ?: throw IllegalArgumentException("Schema for type '$className' doesn't contain a property named '$propertyName'")

    fun checkValid() = state.checkValid()
}

/** Reads and writes the row values of managed objects. */
object RealmObjectHelper {
    fun getLong(obj: RealmObjectReference<*>, propertyName: String): Long? =
        (obj.objectPointer.getValue(obj.propertyInfoOrThrow(propertyName).key) as Number?)?.toLong()

    fun setLong(obj: RealmObjectReference<*>, propertyName: String, value: Long?) =
        obj.objectPointer.setValue(obj.propertyInfoOrThrow(propertyName).key, value)

    fun getBoolean(obj: RealmObjectReference<*>, propertyName: String): Boolean? =
        obj.objectPointer.getValue(obj.propertyInfoOrThrow(propertyName).key) as Boolean?

    fun setBoolean(obj: RealmObjectReference<*>, propertyName: String, value: Boolean?) =
        obj.objectPointer.setValue(obj.propertyInfoOrThrow(propertyName).key, value)

    fun setValueTransportByKey(obj: RealmObjectReference<*>, key: PropertyKey, transport: RealmValue) =
        obj.objectPointer.setValue(key, transport.value.payload)

    /** Copies the stored properties of [source] into the managed [target]. */
    fun assign(target: BaseRealmObject, source: BaseRealmObject, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>) {
        val state = Managed.stateOf(target) ?: throw IllegalArgumentException("Cannot assign to an unmanaged object")
        val identityCache = IdentityHashMap<Any, BaseRealmObject>()
        cache.forEach { (key, value) -> identityCache[key] = value }
        state.store.assign(target, source, updatePolicy, identityCache)
        identityCache.forEach { (key, value) -> if (key is BaseRealmObject) cache[key] = value }
    }

    /** A stored object equals only itself: every query hands out the same instance of it. */
    fun realmEquals(obj: BaseRealmObject, other: Any?): Boolean = obj === other

    fun realmHashCode(obj: BaseRealmObject): Int = System.identityHashCode(obj)

    fun realmToString(obj: BaseRealmObject): String {
        val state = Managed.stateOf(obj)
        val name = state?.metadata?.className ?: obj::class.simpleName
        val status = when {
            state == null -> "unmanaged"
            !state.isValid() -> "invalid"
            else -> "managed, realm=${state.store.name}"
        }
        return "$name@${Integer.toHexString(System.identityHashCode(obj))}{$status}"
    }
}

/** The managed object a pointer stands for. */
fun <T : BaseRealmObject> RealmObjectPointer.toRealmObject(clazz: KClass<T>, mediator: Mediator, owner: RealmReference): T {
    // The mediator and owner arguments are ignored here: the one instance registered for the row
    // is handed back, whereas Realm Kotlin builds a new instance of the class through the
    // mediator.
    val instance = state.instance ?: throw IllegalStateException("The object is gone")
    @Suppress("UNCHECKED_CAST")
    return if (clazz.isInstance(instance)) instance as T
    else throw IllegalArgumentException("The object is a ${instance::class.simpleName}, not a ${clazz.simpleName}")
}

/** The realm that holds a managed object, or null for an unmanaged one. */
@Suppress("UNCHECKED_CAST")
@JvmName("getRealmOfObject")
fun <T : TypedRealm> BaseRealmObject.getRealm(): T? = Managed.stateOf(this)?.store?.openRealm as T?

/** The realm that holds a managed object, or null for an unmanaged one. */
@Suppress("UNCHECKED_CAST")
fun <T : TypedRealm> getRealm(obj: BaseRealmObject): T? = obj.getRealm()

/** The realm that holds a managed list, or null for an unmanaged one. */
@Suppress("UNCHECKED_CAST")
fun <T : TypedRealm> getRealm(list: RealmList<*>): T? = (list as? RealmListImpl<*>)?.owner?.store?.openRealm as T?

/** The realm the results were found in. */
@Suppress("UNCHECKED_CAST")
fun <T : TypedRealm> getRealm(results: RealmResults<*>): T = results.realm as T

/** The realm that holds a managed object, or null for an unmanaged one. */
@JvmName("getRealmOfObjectUntyped")
fun getRealm(obj: BaseRealmObject): TypedRealm? = Managed.stateOf(obj)?.store?.openRealm

/** The realm that holds a managed list, or null for an unmanaged one. */
@JvmName("getRealmOfListUntyped")
fun getRealm(list: RealmList<*>): TypedRealm? = (list as? RealmListImpl<*>)?.owner?.store?.openRealm

/** The realm the results were found in. */
@JvmName("getRealmOfResultsUntyped")
fun getRealm(results: RealmResults<*>): TypedRealm = results.realm
