/*
 * Extension shortcuts: queryBuilder creates a builder from a reified type, and findAll and
 * findFirst build the query and run it at once, with findFirst returning the first match or null.
 */
@file:JvmName("RealmQueryBuilderKt")

package gr.valdato.kmmsharedmodule.base.utils

import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.TypedRealmObject

fun <T : TypedRealmObject> RealmQueryBuilder<T>.findAll(): RealmResults<T> {
    return this.build().find()
}

fun <T : TypedRealmObject> RealmQuery<T>.findFirst(): T? {
    return this.first().find()
}

inline fun <reified T : TypedRealmObject> TypedRealm.queryBuilder() = RealmQueryBuilder(this, T::class)

fun <T : TypedRealmObject> RealmQueryBuilder<T>.findFirst(): T? {
    return this.build().findFirst()
}

/**
 * The receiver only fixes T; the builder queries the realm argument, not these results.
 */
inline fun <reified T : TypedRealmObject> RealmResults<T>.queryBuilder(realm: Realm) = RealmQueryBuilder(realm, T::class)
