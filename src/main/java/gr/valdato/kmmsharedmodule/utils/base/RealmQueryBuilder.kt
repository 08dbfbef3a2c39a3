/*
 * Builds a Realm query for one object class from recorded items: conditions with a parameter,
 * operator and value, raw predicate text, and AND, OR or NOT connectors. Each chaining method
 * appends one item and returns the builder, so items keep the order of the calls. build folds the
 * items into one predicate string and collects the argument values in step. The findAll and
 * findFirst helpers then run the resulting query.
 */
package gr.valdato.kmmsharedmodule.utils.base

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

class RealmQueryBuilder<T : TypedRealmObject>(
    private val realm: TypedRealm,
    private val kClass: KClass<T>
) {

    /**
     * Items are kept in call order, and build reads but never clears them, so a second build
     * reuses every item added so far.
     */
    private val list = ArrayList<RealmQueryItem>()

    fun rawPredicate(raw: String) = apply {
        list.add(
            RealmQueryItem(
                paramName = null,
                value = null,
                operation = null,
                queryOperation = RealmQueryExtraOperation.NONE,
                raw = raw
            )
        )
    }

    fun query(paramName: String, operation: RealmQueryOperation, value: Any?) = apply {
        list.add(
            RealmQueryItem(
                paramName = paramName,
                value = value,
                operation = operation,
                queryOperation = RealmQueryExtraOperation.NONE
            )
        )
    }

    /**
     * A call made while no item exists is skipped, so a leading OR is never recorded; not() has no
     * such check.
     */
    fun or() = apply {
        if (list.isEmpty()) {
            return@apply
        }
        list.add(
            RealmQueryItem(
                paramName = null,
                value = null,
                operation = null,
                queryOperation = RealmQueryExtraOperation.OR
            )
        )
    }

    fun and() = apply {
        if (list.isEmpty()) {
            return@apply
        }
        list.add(
            RealmQueryItem(
                paramName = null,
                value = null,
                operation = null,
                queryOperation = RealmQueryExtraOperation.AND
            )
        )
    }

    fun not() = apply {
        list.add(
            RealmQueryItem(
                paramName = null,
                value = null,
                operation = null,
                queryOperation = RealmQueryExtraOperation.NOT
            )
        )
    }

    fun build(): RealmQuery<T> {
        var counter = 0
        val params = ArrayList<Any?>()
        // getQuery receives the counter so far and returns a pair: the counter after this item,
        // and its predicate text, which is appended here without any separator.
        val predicate = list.fold("") { acc, item ->
            val query = item.getQuery(counter)
            val result = acc + query.second
            // Only items that consumed a placeholder contribute query arguments
            if (counter != query.first) {
                val value = item.value
                // Collections and arrays are spread into separate arguments with nulls dropped, so
                // listOf(1, null, 2) adds 1 and 2. Any other value, null included, is added as a
                // single argument.
                when {
                    value is Collection<*> -> {
                        params.addAll(value.filterNotNull())
                    }
                    value is Array<*> -> {
                        params.addAll(value.filterNotNull())
                    }
                    else -> {
                        params += item.value
                    }
                }
            }
            counter = query.first
            result
        }
        // With no items, or only items yielding empty text, the query matches every object of the
        // class.
        return if (predicate.isEmpty()) {
            realm.query(kClass)
        } else {
            realm.query(kClass, predicate, *params.toTypedArray())
        }
    }
}

fun <T : TypedRealmObject> RealmQueryBuilder<T>.findAll(): RealmResults<T> {
    return build().find()
}

/**
 * first() limits the query to one result, and find returns it, or null when nothing matches.
 */
fun <T : TypedRealmObject> RealmQuery<T>.findFirst(): T? {
    return this.first().find()
}

fun <T : TypedRealmObject> RealmQueryBuilder<T>.findFirst(): T? {
    return build().findFirst()
}

// findAll(builder), realm.findAll { builder } and realm.findFirst { builder }: the forms the app's databases call
@JvmName("findAllOf")
fun <T : TypedRealmObject> findAll(builder: RealmQueryBuilder<T>): RealmResults<T> = builder.findAll()

/**
 * The lambda runs with the realm as its receiver, so it can create the builder from this same
 * realm.
 */
fun <T : TypedRealmObject> TypedRealm.findAll(query: TypedRealm.() -> RealmQueryBuilder<T>): RealmResults<T> = query().findAll()

fun <T : TypedRealmObject> TypedRealm.findFirst(query: TypedRealm.() -> RealmQueryBuilder<T>): T? = query().findFirst()
