/*
 * Upsert helpers for a MutableRealm. Each one copies with UpdatePolicy.ALL, so an object whose
 * primary key already exists is updated instead of rejected, and the managed result is returned.
 * The top-level forms take the realm as their first argument and delegate to the extensions.
 */
package gr.valdato.kmmsharedmodule.utils.base

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

fun <T : RealmObject> MutableRealm.copyToRealmOrUpdate(entity: T): T = this.copyToRealm(entity, UpdatePolicy.ALL)

/**
 * Objects are copied one by one, in the collection's iteration order, and the results are gathered
 * into a RealmList.
 */
fun <T : RealmObject> MutableRealm.copyToRealmOrUpdate(entities: Collection<T>): RealmList<T> = entities.map { this.copyToRealm(it, UpdatePolicy.ALL) }.toRealmList()

// copyToRealmOrUpdate(realm, entity): the form with the write realm as first argument
@JvmName("copyToRealmOrUpdateIn")
fun <T : RealmObject> copyToRealmOrUpdate(realm: MutableRealm, entity: T): T = realm.copyToRealmOrUpdate(entity)

@JvmName("copyToRealmOrUpdateIn")
fun <T : RealmObject> copyToRealmOrUpdate(realm: MutableRealm, entities: Collection<T>): RealmList<T> = realm.copyToRealmOrUpdate(entities)
