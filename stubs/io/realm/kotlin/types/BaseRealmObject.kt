// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot run here: a small in-memory database.
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

/**
 * Marks a class whose instances the in-memory realm can hold.
 */
interface BaseRealmObject : Deleteable

/**
 * A realm object with a schema of its own: a top-level or an embedded object.
 */
interface TypedRealmObject : BaseRealmObject

/**
 * A top-level realm object: it has its own row, and may have a primary key.
 */
interface RealmObject : TypedRealmObject

/**
 * An object stored inside its parent object: it lives and dies with that parent.
 */
interface EmbeddedRealmObject : TypedRealmObject
