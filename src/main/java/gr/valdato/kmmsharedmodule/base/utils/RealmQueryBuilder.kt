/*
 * Collects predicates and connectors in call order, then build() joins their fragments into one
 * query string with numbered placeholders and a matching argument list. Each item receives the
 * next free placeholder index from getQuery and returns the index after its own placeholders, so
 * the text and the values stay aligned. With no items, the whole class is queried.
 */
package gr.valdato.kmmsharedmodule.base.utils

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

class RealmQueryBuilder<T : TypedRealmObject> constructor(private val realm: TypedRealm, private val kClass: KClass<T>) {
    private val list = arrayListOf<RealmQueryItem>()
    fun and(): RealmQueryBuilder<T> {
        // Skipping a connector while the list is empty keeps the predicate from starting with AND;
        // not() has no such check.
        if (list.isEmpty()) {
            return this
        }
        list.add(RealmQueryItem(null, null, null, RealmQueryExtraOperation.AND))
        return this
    }

    fun build(): RealmQuery<T> {
        var i = 0
        var actualQuery = ""
        // Example: query("age", GREATER_THAN, 5).and().query("id", IN, listOf(1, null, 2)) renders
        // age > $0, AND, id IN {$1,$2} with arguments [5, 1, 2]; nulls are dropped here just as in
        // the placeholder count.
        val queryParams = list.flatMap {
            val query = it.getQuery(i)
            actualQuery += query.second
            // Values are only bound when the item consumed placeholder indices
            val hasParams = i != query.first
            i = query.first
            if (!hasParams) {
                return@flatMap emptyList<Any?>()
            }
            when (val value = it.value) {
                is Collection<*> -> {
                    value.filterNotNull()
                }
                is Array<*> -> {
                    value.toList().filterNotNull()
                }
                else -> {
                    listOf(value)
                }
            }
        }
        return if (actualQuery.isEmpty()) {
            realm.query(kClass)
        } else {
            realm.query(kClass, actualQuery, *queryParams.toTypedArray())
        }
    }

    fun not(): RealmQueryBuilder<T> {
        list.add(RealmQueryItem(null, null, null, RealmQueryExtraOperation.NOT))
        return this
    }

    fun or(): RealmQueryBuilder<T> {
        if (list.isEmpty()) {
            return this
        }
        list.add(RealmQueryItem(null, null, null, RealmQueryExtraOperation.OR))
        return this
    }

    fun query(paramName: String, operation: RealmQueryOperation, value: Any?): RealmQueryBuilder<T> {
        list.add(RealmQueryItem(paramName, value, operation, RealmQueryExtraOperation.NONE))
        return this
    }

    fun rawPredicate(raw: String): RealmQueryBuilder<T> {
        list.add(RealmQueryItem(null, null, null, RealmQueryExtraOperation.NONE, raw))
        return this
    }
}
