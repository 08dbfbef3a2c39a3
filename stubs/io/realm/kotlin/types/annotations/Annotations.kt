// Stand-in for Realm Kotlin's model annotations (io.realm.kotlin.types.annotations).
package io.realm.kotlin.types.annotations

/** The property is the object's primary key: copyToRealm finds an existing object by it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class PrimaryKey

/** The property is not stored. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class Ignore

/** The property is indexed (the in-memory realm scans, so this only marks it). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class Index

/** The name the property is stored and queried under. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.CLASS)
annotation class PersistedName(val name: String)
