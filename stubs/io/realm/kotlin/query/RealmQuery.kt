// Stand-in for Realm Kotlin's queries (io.realm.kotlin.query): evaluated over the stored objects of
// the in-memory realm (io.realm.kotlin.internal.Predicates tells which predicate forms it reads).
package io.realm.kotlin.query

import io.realm.kotlin.Deleteable
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.internal.Descriptor
import io.realm.kotlin.internal.Metadata
import io.realm.kotlin.internal.ParsedQuery
import io.realm.kotlin.internal.Predicates
import io.realm.kotlin.internal.RealmBase
import io.realm.kotlin.notifications.InitialResultsImpl
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.UpdatedResultsImpl
import io.realm.kotlin.types.BaseRealmObject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlin.reflect.KClass

/**
 * The objects of one class that match the predicate (with its $n arguments), then sorted and
 * limited in the order those were asked for.
 */
class RealmQuery<T : BaseRealmObject> internal constructor(
    internal val realm: RealmBase,
    internal val clazz: KClass<T>,
    private val predicates: List<Pair<ParsedQuery, List<Any?>>>,
    private val descriptors: List<Descriptor> = emptyList()
) : Deleteable {

    fun sort(property: String, sortOrder: Sort = Sort.ASCENDING): RealmQuery<T> =
        RealmQuery(realm, clazz, predicates, descriptors + Descriptor.SortBy(listOf(property to sortOrder)))

    fun limit(limit: Int): RealmQuery<T> {
        require(limit > 0) { "Limit must be a positive number: $limit" }
        return RealmQuery(realm, clazz, predicates, descriptors + Descriptor.Limit(limit))
    }

    /** The matching objects as they are now. */
    fun find(): RealmResults<T> {
        val items = evaluate()
        if (realm.inWrite) items.forEach { realm.store.handOut(it) }
        return RealmResults(items, realm, this)
    }

    fun first(): RealmSingleQuery<T> = RealmSingleQuery(this)

    fun count(): RealmScalarQuery<Long> = RealmScalarQuery { evaluate().size.toLong() }

    /** The query text with its sort and limit parts. */
    fun description(): String = predicates.joinToString(" AND ") { (parsed, args) ->
        "(${parsed.text})" + if (args.isEmpty()) "" else " $args"
    } + descriptors.joinToString("") {
        when (it) {
            is Descriptor.SortBy -> " SORT(${it.keys.joinToString(", ") { (path, order) -> "$path ${if (order == Sort.ASCENDING) "ASC" else "DESC"}" }})"
            is Descriptor.Limit -> " LIMIT(${it.count})"
        }
    }

    /**
     * The results now, then again after each write that changed objects of this class or of a
     * class they link to. The flow completes when the realm is closed.
     */
    fun asFlow(): Flow<ResultsChange<T>> = callbackFlow {
        val watched = linkedClasses()
        val listener: (Set<KClass<*>>) -> Unit = { touched ->
            if (touched.any { it in watched }) {
                runCatching { evaluate() }
                    .onSuccess { trySend(UpdatedResultsImpl(RealmResults(it, realm, this@RealmQuery))) }
                    .onFailure { close(it) }
            }
        }
        realm.store.listeners += listener
        val unregister = realm.onClose { close() }
        send(InitialResultsImpl(RealmResults(evaluate(), realm, this@RealmQuery)))
        awaitClose {
            realm.store.listeners -= listener
            unregister()
        }
    }.buffer(Channel.UNLIMITED)

    internal fun evaluate(): List<T> {
        realm.checkOpen()
        return realm.store.locked {
            @Suppress("UNCHECKED_CAST")
            val matching = realm.store.objects(clazz).filter { instance ->
                predicates.all { (parsed, args) -> Predicates.matches(parsed.filter, instance, args) }
            } as List<T>
            val all = predicates.flatMap { it.first.descriptors } + descriptors
            Predicates.applyDescriptors(matching, all)
        }
    }

    private fun linkedClasses(): Set<KClass<*>> {
        val result = HashSet<KClass<*>>()
        fun visit(type: KClass<*>) {
            if (!result.add(type)) return
            Metadata.of(type).properties.forEach { property -> property.linkTarget?.let { visit(it) } }
        }
        visit(clazz)
        return result
    }
}

/** The first object of a query, or null. */
class RealmSingleQuery<T : BaseRealmObject> internal constructor(private val query: RealmQuery<T>) {
    fun find(): T? = query.find().firstOrNull()
}

/** A value computed over a query's objects. */
class RealmScalarQuery<T> internal constructor(private val compute: () -> T) {
    fun find(): T = compute()
}

/**
 * The objects a query found (the stored objects themselves). The list does not change; asFlow gives
 * the query's later results.
 */
class RealmResults<T : BaseRealmObject> internal constructor(
    private val items: List<T>,
    internal val realm: TypedRealm,
    private val query: RealmQuery<T>
) : List<T> by items, Deleteable {

    fun asFlow(): Flow<ResultsChange<T>> = query.asFlow()

    override fun equals(other: Any?): Boolean = other is List<*> && items == other

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = items.toString()
}
